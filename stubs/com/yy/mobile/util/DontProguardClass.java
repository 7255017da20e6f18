// Stand-in for the host app's keep-from-obfuscation marker.
package com.yy.mobile.util;

public @interface DontProguardClass {
}
