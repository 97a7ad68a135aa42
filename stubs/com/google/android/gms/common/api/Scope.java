/* Stand-in for Google Play services common API (not served here): only what PhotoQuiz calls. */
package com.google.android.gms.common.api;

public class Scope {
}
