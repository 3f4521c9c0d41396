package app.home.listeners;

import c.a.b.p;
import c.a.b.t;

import the.xcoders.instastorysaver.Activities.InstaDp;

public class UsernameErrorListener implements p.a_2 {
	public UsernameErrorListener(InstaDp.DownloadProfileTask dpt) {
	}

    @Override
    public void a(t error) {

    }
}
