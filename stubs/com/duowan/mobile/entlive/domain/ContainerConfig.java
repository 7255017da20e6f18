// Stand-in for the host's live-template framework: a template's container config (which components it shows).
package com.duowan.mobile.entlive.domain;

public class ContainerConfig {
}
