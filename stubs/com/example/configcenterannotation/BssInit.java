// Stand-in for the config-centre annotation on a plug-in's entry point.
package com.example.configcenterannotation;

public @interface BssInit {}
