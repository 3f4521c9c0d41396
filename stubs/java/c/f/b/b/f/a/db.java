package c.f.b.b.f.a;

// Stand-in for AdMob's mediation adapter creator (shrunken name c.f.b.b.f.a.db).
public class db {
}
