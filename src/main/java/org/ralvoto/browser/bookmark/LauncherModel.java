/*
 * Keeps the in-memory launcher state for bookmarks: every item, the items on the desktop, and the
 * folders. It writes changes through to the bookmark content provider. Database work is posted to
 * one background HandlerThread, which the static initializer creates for all instances, so tasks
 * run one at a time in the order they were posted. addItem, setCallbacks and startLoader change
 * shared fields while holding lock. setCallbacks must run before startLoader, because startLoader
 * does nothing while no live callbacks are held. pruneFolders and removeFromBookmarks match each
 * item's container id against the folders and delete or unflag the matching bookmark rows.
 */
package org.ralvoto.browser.bookmark;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.webkit.WebIconDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import org.ralvoto.provider.BookmarkTable;
import org.ralvoto.browser.R;

public class LauncherModel extends BroadcastReceiver {
	    static boolean debugLoaders;
	    private static boolean loadEnabled = true;
	    /**
	     * One thread and handler serve every LauncherModel in the process. Tasks posted from
	     * several instances therefore never run at the same time.
	     */
	    private static final HandlerThread loaderThread;
	    private static final Handler loaderHandler;
	    /**
	     * Passed as the initial state to each new Loader. The three state values 1, 2 and 4 are
	     * distinct single bits.
	     */
	    private static int loaderStateDefault;
	    static int stateLoading;
	    static int stateBinding;
	    static int stateFinished;

	    Bitmap defaultIcon;
	    Bitmap folderIcon;
	    private int iconSize;
	    private int cellCountX;
	    private int cellCountY;
	    private IconResolver pendingCache;
	    final Context context;
	    IconCache iconCache;
	    ArrayList folders;
	    final ArrayList allItems;
	    final ArrayList workspaceItems;


	    Loader loader;
	    boolean dataLoaded;
	    /**
	     * Held weakly, so the model never keeps the callbacks object alive. startLoader treats a
	     * cleared reference the same as no callbacks.
	     */
	    WeakReference callbacks;
	    final Object lock = new Object();

	    static 
	    {
	        debugLoaders = true;
	        loaderThread = new HandlerThread("launcher-loader");
	        loaderThread.start();
	        loaderHandler = new Handler(loaderThread.getLooper());
	        loaderStateDefault = 0;
	        stateLoading = 1;
	        stateBinding = 2;
	        stateFinished = 4;
	    }

	// Moves workspace items into their folders and drops folders that are removed or empty.
	static void pruneFolders(LauncherModel model, Context context)
	{
		// Removing from workspaceItems inside this loop is paired with i-- so the next element is
		// not skipped. For example, in [A, B, C], removing B at i = 1 sets i to 0, and the loop's
		// ++ lands on C at index 1.
		for (int i = 0; i < model.workspaceItems.size(); i++)
		{
			IconTag tag = (IconTag) model.workspaceItems.get(i);
			// Items with container -100 stay in workspaceItems untouched. Any other container must
			// equal some folder's id or the item is dropped.
			if (tag.container != -100)
			{
				int j = 0;
				while (j < model.folders.size())
				{
					FolderInfo folder = (FolderInfo) model.folders.get(j);
					// Scans the folders for the one whose id equals the item's container.
					if (folder.id != tag.container)
					{
						j++;
						continue;
					}
					if (folder.isRemoved())
					{
						removeFromBookmarks(context, tag);
						if (model.workspaceItems.remove(tag))
						{
							i--;
						}
					} else
					{
						folder.addItem((ItemInfo) tag);
					}
					break;
				}
				// If j ran past the end, no folder has that id, so the orphaned item is deleted
				// from the database and dropped from the list.
				if (j >= model.folders.size())
				{
					removeFromBookmarks(context, tag);
					if (model.workspaceItems.remove(tag))
					{
						i--;
					}
				}
			}
		}
		// Runs after items have been placed, so a folder that received no item here counts as
		// empty. An empty folder is removed from the database, from allItems and from folders.
		for (int i = 0; i < model.folders.size(); i++)
		{
			FolderInfo folder = (FolderInfo) model.folders.get(i);
			if (folder.getItemCount() <= 0)
			{
				removeFromBookmarks(context, folder);
				model.allItems.remove(folder);
				if (model.folders.remove(folder))
				{
					i--;
				}
			}
		}
	}

	/**
	 * Rebuilds an item through the same path a new shortcut intent takes, so its icon is derived
	 * again, then saves it asynchronously in its current container. A folder only gets the save
	 * step.
	 */
	static void refreshItem(LauncherModel model, Context context, IconTag tag)
	{
		if (tag instanceof ItemInfo)
		{
			ItemInfo item = (ItemInfo) tag;
			Intent intent = new Intent();
			intent.putExtra("android.intent.extra.shortcut.INTENT", item.intent);
			intent.putExtra("android.intent.extra.shortcut.NAME", item.title);
			intent.putExtra("android.intent.extra.shortcut.ICON", item.getIcon());
			model.createShortcutFromIntent(context, intent, item);
			model.updateItemAsync(context, item, item.container);
		} else if (tag instanceof FolderInfo)
		{
			model.updateItemAsync(context, tag, tag.container);
		}
	}

	/**
	 * Sets the flag and always returns true.
	 */
	static boolean markDataLoaded(LauncherModel model)
	{
		model.dataLoaded = true;
		return true;
	}

	/**
	 * Clears the loader and always returns null.
	 */
	static Loader clearLoader(LauncherModel model)
	{
		model.loader = null;
		return null;
	}
	
	LauncherModel(Context context)
	{
		 iconCache = new IconCache();
		 folders = new ArrayList();
		 allItems = new ArrayList();
		 workspaceItems = new ArrayList();
		 this.context = context;
		    pendingCache = null;
		    Resources resources = context.getResources();
		    defaultIcon = BitmapUtil.createIcon(resources.getDrawable(0x7f0200a8), context, 0);
		    folderIcon = BitmapUtil.createIcon(resources.getDrawable(0x7f0200a5), context, 0);
		    // These values are read from resources once, at construction.
		    cellCountX = resources.getInteger(R.integer.config_allAppsBatchLoadDelay);
		    cellCountY = resources.getInteger(R.integer.config_allAppsBatchSize);
		    iconSize = resources.getDimensionPixelSize(android.R.dimen.app_icon_size);
		    // This lowers the loader thread to priority 19, the lowest level. The calling (UI)
		    // thread keeps its own.
		    android.os.Process.setThreadPriority(loaderThread.getThreadId(), 19);
	}

	
	/**
	 * Writes the id and position fields directly; nothing is saved to the database here.
	 */
	static void setItemPosition(IconTag tag, long id, int containerId, int cellX, int cellY)
	{
		tag.id = id;
        tag.container = containerId;
        tag.cellX = cellX;
        tag.cellY = cellY;
	}
	
	static void removeFromBookmarks(Context context, IconTag tag)
	{
		Cursor cursor = null;	
		ContentResolver resolver = context.getContentResolver();
        if(!(tag instanceof ItemInfo)) 
        {
            if(tag instanceof FolderInfo)
            {
                ((FolderInfo)tag).save(resolver);
            }
        }else
        {
        	ItemInfo item = (ItemInfo)tag;
            String url = item.url;
            
            // item.title must be non-null here, because toString is called on it.
            String title = item.title.toString();
            try {
				// The row is found by both url and title, so the same url saved under another
				// title does not match.
				cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION, "url = ? AND title = ?", new String[] {
				        url, title
				}, null);
				if(cursor.moveToFirst()) 
				{
				WebIconDatabase.getInstance().releaseIconForPageUrl(url);
				// Index 0 and index 2 refer to columns in the order given by
				// BookmarkTable.PROJECTION. When the value at index 2 is 0, the whole row is
				// deleted; otherwise only its bookmark flag is set to 0.
				int id = cursor.getInt(0);
				Uri uri;
				uri = ContentUris.withAppendedId(BookmarkTable.CONTENT_URI, id);
				boolean deleteRow = cursor.getInt(2) == 0;
		           
				if(deleteRow)
						resolver.delete(uri, null, null);
				else
				{
					ContentValues values;
					values = new ContentValues();
		               values.put("bookmark",Integer.valueOf(0));
		               try{
		                   resolver.update(uri, values, null, null);
					}catch(IllegalStateException e)
					{	
	            	   Log.e("removeFromBookmarks","no database!");
					}
				}
				
				// Also deletes the layout detail rows of type 1 that point at this bookmark id.
				String where = "type = 1 and main_id = " + id;
	            resolver.delete(
	                    WebAppManager.LAYOUT_DETAILS_URI,
	                     where, null);	
				
				}else
				{
				// AssertionError is not an IllegalStateException, so the catch below does not
				// handle it. It propagates to the caller after the finally block closes the
				// cursor.
				throw new AssertionError("URL is not in the database! " + url + " " + title);
				}
			}catch(IllegalStateException e)
			{
				Log.e("Launcher.Model", "removeFromBookmarks", e);
			}finally
			{
		        if(cursor != null) {
		         cursor.close();
				}
			}
				
        }
	    }

	
	 public final void setCallbacks(Callbacks cb)
	    {
	        synchronized(lock)
	        {
	            callbacks = new WeakReference(cb);
	        }
	    }

	 public void onReceive(Context context, Intent intent)
	 {
	 }


	 /**
	  * cellX, cellY and id are copied now, so changes made to tag after this call do not change
	  * the values the task saves. The task runs on the loader thread after any tasks posted
	  * earlier.
	  */
	 final void updateItemAsync(Context context, IconTag tag, int container)
	    {
	        int cellX = tag.cellX;
	        int cellY = tag.cellY;
	        long id = tag.id;
	        loaderHandler.post(new UpdateItemTask(this, context, tag, id, container, cellX, cellY));
	    }


	/**
	 * Returns true only when the folder was empty and has been removed.
	 */
	public final boolean removeFolderIfEmpty(Context context, FolderInfo folder)
	    {
	        boolean removed;
	        if(folder.isEmpty())
	        {
	            removeFolder(context, folder);
	            removed = true;
	        } else
	        {
	            removed = false;
	        }
	        return removed;
	    }
	
	 final void removeFolder(Context context, FolderInfo folder)
	    {
	        removeFromBookmarks(context, folder);
	        folders.remove(folder);
	    }
	 
	 /**
	  * Puts the item on the desktop's screen and saves its place there.
	  */
	 final void addItem(Context context, ItemInfo item, int screen)
	    {
	        // -100 is the container value that pruneFolders keeps in workspaceItems, so this item
	        // stays on the desktop.
	        item.container = -100;
	        item.screen = screen;
	        synchronized(lock)
	        {
	            allItems.add(item);
	            workspaceItems.add(item);
	        }
	        updateItemAsync(context, item, -100);
	    }

	 final FolderInfo addFolder(String title, DragInfo dragInfo)
	    {
	        FolderInfo folder = new FolderInfo(title, folders);
	        folder.setIcon(folderIcon);
	        folder.container = dragInfo.container;
	        folder.cellX = dragInfo.cellX;
	        folder.cellY = dragInfo.cellY;
	        // The creation time is in milliseconds since the epoch.
	        folder.creationTime = (new Date()).getTime();
	        loaderHandler.post(new AddFolderTask(this));
	       
	        folders.add(folder);
	        return folder;
	    }


	 /**
	  * A Bitmap in the ICON extra wins over ICON_RESOURCE, and iconFromBitmap records which source
	  * was used. When item is non-null it is filled in place instead of creating a new item.
	  */
	 private ItemInfo createShortcutFromIntent(Context context, Intent intent, ItemInfo item)
	    {
	        Intent shortcutIntent;
	        String title;
	        Object icon;
	        Bitmap bitmap;
	        ItemInfo result;
	        Intent.ShortcutIconResource iconResource;
	        boolean iconFromBitmap;
	        shortcutIntent = null;
	        iconResource = null;
	        iconFromBitmap = false;
	        shortcutIntent = (Intent)intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
	        title = intent.getStringExtra("android.intent.extra.shortcut.NAME");
	        icon = intent.getParcelableExtra("android.intent.extra.shortcut.ICON");
	        if(icon != null && (icon instanceof Bitmap)) {
	            // The third argument to createIcon is taken from the shortcut intent's hash here.
	            // In the resource branch it is taken from the resource name's hash.
	            bitmap = BitmapUtil.createIcon(new FoldDrawable((Bitmap)icon), context, shortcutIntent.hashCode());
	            iconFromBitmap = true;
	            iconResource = null;
	        } else {
	            icon = intent.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
	            if(icon == null || !(icon instanceof Intent.ShortcutIconResource)) {
	                bitmap = null;
	            } else {
	                try {
	                    iconResource = (Intent.ShortcutIconResource)icon;
	                    Resources resources = context.getPackageManager().getResourcesForApplication(iconResource.packageName);
	                    // With a null type and null package, getIdentifier expects a fully
	                    // qualified name. It returns 0 when nothing matches; getDrawable(0) then
	                    // throws, and the catch falls back to the default icon.
	                    int i = resources.getIdentifier(iconResource.resourceName, null, null);
	                    bitmap = BitmapUtil.createIcon(resources.getDrawable(i), context, iconResource.resourceName.hashCode());
	                } catch(Exception exception) {
	                    Log.w("Launcher.Model", "Could not load shortcut icon: " + icon);
	                    bitmap = null;
	                }
	            }
	        }
	        if(item != null) {
	        result = item;
	        } else {
	            result = new ItemInfo();
	        }
	        if(bitmap == null) {
	            // The item gets a mutable copy, not the shared defaultIcon itself, and
	            // usingDefaultIcon records the fallback.
	            bitmap = defaultIcon.copy(defaultIcon.getConfig(), true);
	            result.usingDefaultIcon = true;
	        }
	        result.setIcon(bitmap);
	        result.title = title;
	        result.intent = shortcutIntent;
	        result.iconFromBitmap = iconFromBitmap;
	        result.iconResource = iconResource;
	        return result;
	    }

	 
	 public final void recycleBitmap(Bitmap bitmap)
	    {
	        // defaultIcon is shared by all items, so it is never recycled here.
	        if(bitmap != null && bitmap != defaultIcon)
	        {
	            bitmap.recycle();
	        }
	    }

    public final void startLoader(Context context, boolean isLaunching)
    {
        synchronized(lock)
        {
            if(debugLoaders)
            {
            	Log.d("Launcher.Model", "startLoader isLaunching=" + isLaunching);
            }
            // Without a live callbacks object no loader is started, and any existing loader keeps
            // running.
            if(callbacks == null || callbacks.get() == null)
            {
                return;
            }
            Loader oldLoader = loader;
            if(oldLoader != null)
            {
                // A restart keeps the launching mode: if the stopped loader was launching, the new
                // one is launching too, even when the caller passed false.
                if(oldLoader.isLaunching())
                {
                    isLaunching = true;
                }
                // The old loader is stopped before the new one is posted. Because the handler is
                // serial, the new loader runs only after the old one's run returns.
                oldLoader.stop();
            }
            loader = new Loader(this, context, isLaunching, loaderStateDefault);
            loaderHandler.post(loader);
        }
        return;
    }
}
