// Stand-in for the host app's event: an operation needs the user's phone number bound first.
package com.duowan.mobile.entlive.events;

public class ShowBindPhoneDialogEventArgs {
}
