// Stand-in for the host app's ent service (the live service's protocol part): a request error.
package com.yymobile.core.ent;

public class EntNoConnectionError extends Exception {
}
