// Stand-in for the User Messaging Platform SDK's com.google.android.ump.FormError.
package com.google.android.ump;

/**
 * Empty here; the SDK's FormError carries getErrorCode and getMessage.
 */
public final class FormError {
}
