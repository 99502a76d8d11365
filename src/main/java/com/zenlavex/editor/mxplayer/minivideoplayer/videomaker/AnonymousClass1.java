/*
 * Declares an empty interface with no methods or constants.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

public interface AnonymousClass1 { }
