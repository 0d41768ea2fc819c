/*
 * The three title-bar modes. The switch animation and the title-bar listeners branch on these
 * values.
 */
package org.ralvoto.browser.ui;

public enum SwitchStatus
{
	NORMAL_STATUS, WEB_INPUT, SEARCHING;
}
