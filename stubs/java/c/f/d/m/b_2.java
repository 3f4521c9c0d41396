package c.f.d.m;

// Stand-in for Firebase's DatabaseError (shrunken name c.f.d.m.b_2): a() the exception behind it.
public class b_2 {
    public Exception exception;

    public b_2(Exception exception) {
        this.exception = exception;
    }

    public Exception a() {
        return exception;
    }
}
