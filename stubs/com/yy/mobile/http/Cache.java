// Stand-in for the host app's HTTP library: the response cache (requests here always go to the network).
package com.yy.mobile.http;

public class Cache {
}
