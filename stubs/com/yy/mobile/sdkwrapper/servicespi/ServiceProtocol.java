// Stand-in for the host app's service-channel SDK (part of the live service): joining and leaving service groups
// is only sent, so the recorder (RecordedCalls) answers.
package com.yy.mobile.sdkwrapper.servicespi;

import com.yymobile.core.ICoreManagerBase;

public interface ServiceProtocol {
    void joinGroup(long groupType, long groupId);

    void leaveGroup(long groupType, long groupId);

    final class Factory {
        private Factory() {
        }

        public static ServiceProtocol get() {
            return ICoreManagerBase.getCore(ServiceProtocol.class);
        }
    }
}
