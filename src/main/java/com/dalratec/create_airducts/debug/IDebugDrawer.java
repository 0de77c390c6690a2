/*
 * Declares a single no-argument drawDebug hook for implementers to supply.
 */
package com.dalratec.create_airducts.debug;

public interface IDebugDrawer {
	void drawDebug();
}
