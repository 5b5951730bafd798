// Stand-in for the Scoreloop SDK's Session, which no registry serves: only what the game calls.
package com.scoreloop.client.android.core.model;

public class Session {

	private static final Session current = new Session();
	private final TermsOfService termsOfService = new TermsOfService();

	public static Session getCurrentSession() {
		return current;
	}

	public TermsOfService getUsersTermsOfService() {
		return termsOfService;
	}
}
