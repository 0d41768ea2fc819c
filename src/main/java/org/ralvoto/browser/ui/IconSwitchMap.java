/*
 * Maps enum ordinals to fixed case numbers so that switches can branch on plain ints. IconType:
 * NO_ICON→1, SEARCH_SELECT→2. ButtonIcon: NO_ICON→1, STOP_WEB→2, REFRESH_WEB→3, DELETE_EDIT→4. Any
 * constant not listed stays 0 and falls to the default branch.
 */
package org.ralvoto.browser.ui;

// Ordinal lookup tables for switches over IconType and ButtonIcon
final class IconSwitchMap
{
	static final int[] $SwitchMap$org$ralvoto$browser$ui$IconType = new int[IconType.values().length];
	static final int[] $SwitchMap$org$ralvoto$browser$ui$ButtonIcon;

	static
	{
		try
		{
			// Each assignment has its own try block, so a NoSuchFieldError for one missing
			// constant skips only that entry and does not stop class initialization.
			$SwitchMap$org$ralvoto$browser$ui$IconType[IconType.NO_ICON.ordinal()] = 1;
		}
		catch ( NoSuchFieldError e )
		{
		}
		try
		{
			$SwitchMap$org$ralvoto$browser$ui$IconType[IconType.SEARCH_SELECT.ordinal()] = 2;
		}
		catch ( NoSuchFieldError e )
		{
		}
		$SwitchMap$org$ralvoto$browser$ui$ButtonIcon = new int[ButtonIcon.values().length];
		try
		{
			$SwitchMap$org$ralvoto$browser$ui$ButtonIcon[ButtonIcon.NO_ICON.ordinal()] = 1;
		}
		catch ( NoSuchFieldError e )
		{
		}
		try
		{
			$SwitchMap$org$ralvoto$browser$ui$ButtonIcon[ButtonIcon.STOP_WEB.ordinal()] = 2;
		}
		catch ( NoSuchFieldError e )
		{
		}
		try
		{
			$SwitchMap$org$ralvoto$browser$ui$ButtonIcon[ButtonIcon.REFRESH_WEB.ordinal()] = 3;
		}
		catch ( NoSuchFieldError e )
		{
		}
		try
		{
			$SwitchMap$org$ralvoto$browser$ui$ButtonIcon[ButtonIcon.DELETE_EDIT.ordinal()] = 4;
		}
		catch ( NoSuchFieldError e )
		{
		}
	}
}
