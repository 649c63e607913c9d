// Stand-in for the Facebook Audience Network native ad listener.
package com.facebook.ads;

public interface o {
	void a(a_2 ad);

	void a(a_2 ad, c adError);

	void c(a_2 ad);

	void d(a_2 ad);

	void e(a_2 ad);
}
