// Stand-in for the Scoreloop SDK's TermsOfService. Scoreloop's own screens, where a player
// accepts the terms, are not rebuilt: the terms stand accepted.
package com.scoreloop.client.android.core.model;

public class TermsOfService {

	public enum Status {
		ACCEPTED, REJECTED, PENDING
	}

	public Status getStatus() {
		return Status.ACCEPTED;
	}
}
