/*
 * Animation that moves three rectangles (URL field, search field, button) between three layouts,
 * chosen by mCurrentSwitchStatus. The *Edit rects are the NORMAL_STATUS layout, *Search the search
 * layout and *Back the web-input layout. Each frame writes the live rects and calls requestLayout
 * so the view re-lays out with them. The final frame snaps to the target and records
 * mInitialStatus, which the NORMAL_STATUS branch later uses to pick its starting layout. When the
 * status is none of the three, a frame changes nothing.
 */
package org.ralvoto.browser.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class TitleBarSwitchAnimation extends Animation
{
	final TitleBarEditComView titleBarView;

	TitleBarSwitchAnimation(TitleBarEditComView view)
	{ 
		titleBarView = view;
	}

	protected final void applyTransformation( float f, Transformation transformation )
	{
		if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.SEARCHING )
		{
			// At f == 1.0 the target rects are copied exactly rather than interpolated, so the int
			// truncation in earlier frames leaves no off-by-one error.
			if ( f == 1.0F )
			{
				titleBarView.mUrlRect
						.set( titleBarView.mUrlRectSearch );
				titleBarView.mSearchRect
						.set( titleBarView.mSearchRectSearch );
				titleBarView.mButtonRect
						.set( titleBarView.mButtonRectSearch );
				titleBarView.mInitialStatus = SwitchStatus.SEARCHING;
			}
			else
			{
				// The URL rect slides left by f times its width. With edit left 0, right 200 and f
				// 0.5, it spans -100..100, half off-screen.
				titleBarView.mUrlRect.left = titleBarView.mUrlRectEdit.left
						- (int) ( f * (float) titleBarView.mUrlRectEdit
								.width() );
				titleBarView.mUrlRect.right = titleBarView.mUrlRectEdit.right
						- (int) ( f * (float) titleBarView.mUrlRectEdit
								.width() );
				// The search field's left edge stays 6 px right of the moving URL field, so the
				// gap between them keeps its size.
				titleBarView.mSearchRect.left = titleBarView.mUrlRect.right + 6;
				titleBarView.mSearchRect.right = titleBarView.mSearchRectEdit.right
						- (int) ( f * (float) ( titleBarView.mSearchRectEdit.right - titleBarView.mSearchRectSearch.right ) );
				// The button slides in from the right edge. With mContentWidth 480, width 60 and f
				// 0.5, left is 450 and right 510. At f = 1 it spans 420..480.
				titleBarView.mButtonRect.left = titleBarView.mContentWidth
						- (int) ( f * (float) titleBarView.mButtonRectEdit
								.width() );
				titleBarView.mButtonRect.right = titleBarView.mButtonRect.left
						+ titleBarView.mButtonRectEdit.width();
			}
			titleBarView.mSelf.requestLayout();
		}
		else if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.NORMAL_STATUS )
		{
			if ( f == 1.0F )
			{
				titleBarView.mUrlRect
						.set( titleBarView.mUrlRectEdit );
				titleBarView.mSearchRect
						.set( titleBarView.mSearchRectEdit );
				titleBarView.mButtonRect
						.set( titleBarView.mButtonRectEdit );
				titleBarView.mInitialStatus = SwitchStatus.NORMAL_STATUS;
				// Returning to normal also clears focus from the view.
				titleBarView.mSelf.clearFocus();
			}
			else if ( titleBarView.mInitialStatus == SwitchStatus.WEB_INPUT )
			{
				titleBarView.mUrlRect.left = titleBarView.mUrlRectEdit.left;
				titleBarView.mUrlRect.right = titleBarView.mUrlRectBack.right
						- (int) ( f * (float) ( titleBarView.mUrlRectBack.right - titleBarView.mUrlRectEdit.right ) );
				// The search rect's left and right edges each move linearly from the Back position
				// to the Edit position.
				titleBarView.mSearchRect.left = titleBarView.mSearchRectBack.left
						- (int) ( f * (float) ( titleBarView.mSearchRectBack.left - titleBarView.mSearchRectEdit.left ) );
				titleBarView.mSearchRect.right = titleBarView.mSearchRectBack.right
						+ (int) ( f * (float) ( titleBarView.mSearchRectEdit.right - titleBarView.mSearchRectBack.right ) );
				// The button moves right by f times its width, so it slides out past its back
				// position.
				titleBarView.mButtonRect.left = titleBarView.mButtonRectBack.left
						+ (int) ( f * (float) titleBarView.mButtonRectEdit
								.width() );
				titleBarView.mButtonRect.right = titleBarView.mButtonRectBack.right
						+ (int) ( f * (float) titleBarView.mButtonRectEdit
								.width() );
			}
			else if ( titleBarView.mInitialStatus == SwitchStatus.SEARCHING )
			{
				// From SEARCHING: the URL rect slides back right by f times its width, mirroring
				// the search transition.
				titleBarView.mUrlRect.left = titleBarView.mUrlRectSearch.left
						+ (int) ( f * (float) titleBarView.mUrlRectEdit
								.width() );
				titleBarView.mUrlRect.right = titleBarView.mUrlRectSearch.right
						+ (int) ( f * (float) titleBarView.mUrlRectEdit
								.width() );
				titleBarView.mSearchRect.left = titleBarView.mSearchRectSearch.left
						+ (int) ( f * (float) ( titleBarView.mSearchRectEdit.left - titleBarView.mSearchRectSearch.left ) );
				titleBarView.mSearchRect.right = titleBarView.mSearchRectSearch.right
						+ (int) ( f * (float) ( titleBarView.mSearchRectEdit.right - titleBarView.mSearchRectSearch.right ) );
				titleBarView.mButtonRect.left = titleBarView.mButtonRectBack.left
						+ (int) ( f * (float) titleBarView.mButtonRectEdit
								.width() );
				titleBarView.mButtonRect.right = titleBarView.mButtonRectBack.right
						+ (int) ( f * (float) titleBarView.mButtonRectEdit
								.width() );
			}
			titleBarView.mSelf.requestLayout();
		}
		else if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.WEB_INPUT )
		{
			if ( f == 1.0F )
			{
				titleBarView.mUrlRect.set( titleBarView.mUrlRectBack );
				titleBarView.mSearchRect
						.set( titleBarView.mSearchRectBack );
				titleBarView.mButtonRect
						.set( titleBarView.mButtonRectBack );
				titleBarView.mInitialStatus = SwitchStatus.WEB_INPUT;
				// Only the WEB_INPUT end frame also updates the current status and scrolls the
				// current tab's page up. The tab is skipped if there is none.
				titleBarView.setCurrentStatus( SwitchStatus.WEB_INPUT );
				if ( titleBarView.mActivity.getCurrentTab() != null )
				{
					titleBarView.mActivity
							.getCurrentTab()
							.getWebView()
							.pageUp( true );
				}
			}
			else
			{
				titleBarView.mUrlRect.left = titleBarView.mUrlRectEdit.left;
				titleBarView.mUrlRect.right = titleBarView.mUrlRectEdit.right
						+ (int) ( f * (float) ( titleBarView.mUrlRectBack.right - titleBarView.mUrlRectEdit.right ) );
				// The search rect shrinks toward its centre. With a width of 100 and f 0.5, each
				// side moves 25 px in. width()/2 is integer division, so a width of 101 moves each
				// side by at most 50.
				titleBarView.mSearchRect.left = titleBarView.mSearchRectEdit.left
						+ (int) ( f * (float) ( titleBarView.mSearchRectEdit
								.width() / 2 ) );
				titleBarView.mSearchRect.right = titleBarView.mSearchRectEdit.right
						- (int) ( f * (float) ( titleBarView.mSearchRectEdit
								.width() / 2 ) );
				// The button slides in from the right edge by the same formula as in the search
				// transition.
				titleBarView.mButtonRect.left = titleBarView.mContentWidth
						- (int) ( f * (float) titleBarView.mButtonRectEdit
								.width() );
				titleBarView.mButtonRect.right = titleBarView.mButtonRect.left
						+ titleBarView.mButtonRectEdit.width();
			}
			// Each branch ends with requestLayout, so the view re-lays out every frame.
			titleBarView.mSelf.requestLayout();
		}
	}

}
