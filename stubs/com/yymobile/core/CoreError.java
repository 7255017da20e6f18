// Stand-in for the host app's core error.
package com.yymobile.core;

public class CoreError {
}
