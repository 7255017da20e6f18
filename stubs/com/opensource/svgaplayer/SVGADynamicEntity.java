// Stand-in for the SVGAPlayer library: the images and texts put into an animation as it plays.
package com.opensource.svgaplayer;

/**
 * Empty in this stub; SVGAPlayer's class offers setDynamicImage and setDynamicText.
 */
public class SVGADynamicEntity {
}
