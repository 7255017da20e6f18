/*
 * Implements EntIdentityIconSetBase without adding any members of its own.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.streamlight.core.EntIdentityIconSetBase;

public class EntIdentityIconSetBaseImpl implements EntIdentityIconSetBase {
}
