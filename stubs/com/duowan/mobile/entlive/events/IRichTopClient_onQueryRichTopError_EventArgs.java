// Stand-in for the host app's event: a rich-top query failed.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.ent.protos.IEntProtocol;

public class IRichTopClient_onQueryRichTopError_EventArgs {
    public final IEntProtocol mEntProtocol;

    public IRichTopClient_onQueryRichTopError_EventArgs(IEntProtocol entProtocol) {
        mEntProtocol = entProtocol;
    }
}
