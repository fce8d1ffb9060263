// Stand-in for the Sinch SDK's registration callback (not served).
package com.sinch.android.rtc;

public interface ClientRegistration {
}
