// Stand-in for the JS binder annotation on a plug-in's entry point.
package com.duowan.mobile.jsannotation;

public @interface PluginInit {}
