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

/**
 * Holds bookmark items and folders for the workspace and runs loading and item saves on one shared
 * background thread.
 */
public class LauncherModel extends BroadcastReceiver {
	    static boolean debugLoaders;
	    private static boolean loadEnabled = true;
	    private static final HandlerThread loaderThread;
	    private static final Handler loaderHandler;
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
	    WeakReference callbacks;
	    final Object lock = new Object();

	    static 
	    {
	        debugLoaders = true;
	        // One loader thread per process. Every Loader and task posted to loaderHandler runs in
	        // post order on it, so a new Loader starts only after earlier tasks finish.
	        loaderThread = new HandlerThread("launcher-loader");
	        loaderThread.start();
	        loaderHandler = new Handler(loaderThread.getLooper());
	        // The state values 1, 2 and 4 are separate bits, and 0 means no bit is set.
	        loaderStateDefault = 0;
	        stateLoading = 1;
	        stateBinding = 2;
	        stateFinished = 4;
	    }

	// Moves workspace items into their folders and drops folders that are removed or empty.
	static void pruneFolders(LauncherModel model, Context context)
	{
		// After each successful removal, i is stepped back so the element that shifts into slot i
		// is still visited.
		for (int i = 0; i < model.workspaceItems.size(); i++)
		{
			IconTag icontag = (IconTag) model.workspaceItems.get(i);
			// Items with container -100 stay in workspaceItems untouched. Any other container must
			// equal some folder's id or the item is dropped.
			if (icontag.container != -100)
			{
				int j = 0;
				while (j < model.folders.size())
				{
					FolderInfo foldertag = (FolderInfo) model.folders.get(j);
					if (foldertag.id != icontag.container)
					{
						j++;
						continue;
					}
					// When the matching folder is marked removed, the item goes with it: its
					// bookmark row is handled and it leaves workspaceItems.
					if (foldertag.isRemoved())
					{
						removeFromBookmarks(context, icontag);
						if (model.workspaceItems.remove(icontag))
						{
							i--;
						}
					} else
					{
						foldertag.addItem((ItemInfo) icontag);
					}
					break;
				}
				// j ran past the end, so no folder matched and the item is removed as an orphan.
				if (j >= model.folders.size())
				{
					removeFromBookmarks(context, icontag);
					if (model.workspaceItems.remove(icontag))
					{
						i--;
					}
				}
			}
		}
		for (int i = 0; i < model.folders.size(); i++)
		{
			FolderInfo foldertag = (FolderInfo) model.folders.get(i);
			// This runs after the first pass, so folders that just received items survive. A
			// folder with zero items leaves both allItems and folders.
			if (foldertag.getItemCount() <= 0)
			{
				removeFromBookmarks(context, foldertag);
				model.allItems.remove(foldertag);
				if (model.folders.remove(foldertag))
				{
					i--;
				}
			}
		}
	}

	/**
	 * Rebuilds an ItemInfo in place from its own intent, title and icon, then queues a save of its
	 * current position. Folders are only queued for saving.
	 */
	static void refreshItem(LauncherModel model, Context context, IconTag icontag)
	{
		if (icontag instanceof ItemInfo)
		{
			ItemInfo iteminfo = (ItemInfo) icontag;
			Intent intent = new Intent();
			intent.putExtra("android.intent.extra.shortcut.INTENT", iteminfo.intent);
			intent.putExtra("android.intent.extra.shortcut.NAME", iteminfo.title);
			intent.putExtra("android.intent.extra.shortcut.ICON", iteminfo.getIcon());
			model.createShortcutFromIntent(context, intent, iteminfo);
			model.updateItemAsync(context, iteminfo, iteminfo.container);
		} else if (icontag instanceof FolderInfo)
		{
			model.updateItemAsync(context, icontag, icontag.container);
		}
	}

	static boolean markDataLoaded(LauncherModel model)
	{
		model.dataLoaded = true;
		return true;
	}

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
		    cellCountX = resources.getInteger(R.integer.config_allAppsBatchLoadDelay);
		    cellCountY = resources.getInteger(R.integer.config_allAppsBatchSize);
		    iconSize = resources.getDimensionPixelSize(android.R.dimen.app_icon_size);
		    // This lowers the loader thread to priority 19, the lowest level. The calling (UI)
		    // thread keeps its own.
		    android.os.Process.setThreadPriority(loaderThread.getThreadId(), 19);
	}

	
	static void setItemPosition(IconTag icontag, long id, int containerId, int cellX, int cellY)
	{
		icontag.id = id;
        icontag.container = containerId;
        icontag.cellX = cellX;
        icontag.cellY = cellY;
	}
	
	/**
	 * Folders are saved rather than deleted. Items are matched by both url and title, so title
	 * must be non-null.
	 */
	static void removeFromBookmarks(Context context, IconTag icontag)
	{
		Cursor cursor = null;	
		ContentResolver contentresolver = context.getContentResolver();
        if(!(icontag instanceof ItemInfo)) 
        {
            if(icontag instanceof FolderInfo)
            {
                ((FolderInfo)icontag).save(contentresolver);
            }
        }else
        {
        	ItemInfo iteminfo = (ItemInfo)icontag;
            String url = iteminfo.url;
            
            String title = iteminfo.title.toString();
            try {
				cursor = contentresolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION, "url = ? AND title = ?", new String[] {
				        url, title
				}, null);
				if(cursor.moveToFirst()) 
				{
				WebIconDatabase.getInstance().releaseIconForPageUrl(url);
				int id = cursor.getInt(0);
				Uri uri;
				uri = ContentUris.withAppendedId(BookmarkTable.CONTENT_URI, id);
				// A row whose third projected column is 0 is deleted. Otherwise the row is kept
				// and only its bookmark flag is set to 0.
				boolean flag = cursor.getInt(0x2) == 0;
		           
				if(flag)
						contentresolver.delete(uri, null, null);
				else
				{
					ContentValues contentvalues;
					contentvalues = new ContentValues();
		               contentvalues.put("bookmark",Integer.valueOf(0));
		               try{
		                   contentresolver.update(uri, contentvalues, null, null);
					}catch(IllegalStateException illegalstateexception1)
					{	
	            	   Log.e("removeFromBookmarks","no database!");
					}
				}
				
				// In both cases, child rows of type 1 that point at this row's id are deleted.
				String where = new StringBuilder("type = 1 and main_id = ").append(id).toString();
	            contentresolver.delete(
	                    WebAppManager.LAYOUT_DETAILS_URI,
	                     where, null);	
				
				}else
				{
				// An AssertionError is not an IllegalStateException, so it reaches the caller. The
				// finally block still closes the cursor.
				throw new AssertionError(new StringBuilder("URL is not in the database! ").append(url).append(" ").append(title).toString());
				}
			}catch(IllegalStateException illegalstateexception)
			{
				Log.e("Launcher.Model", "removeFromBookmarks", illegalstateexception);
			}finally
			{
		        if(cursor != null) {
		         cursor.close();
				}
			}
				
        }
	    }

	
	 /**
	  * Only a weak reference is kept, so this model does not keep the callbacks alive. Once they
	  * are collected, startLoader returns without loading.
	  */
	 public final void setCallbacks(Callbacks cb)
	    {
	        synchronized(lock)
	        {
	            callbacks = new WeakReference(cb);
	        }
	    }

	 public void onReceive(Context context1, Intent intent)
	 {
	 }


	 /**
	  * The position is read now, on the calling thread, so the queued task saves the values as of
	  * this call even if the item moves before the task runs.
	  */
	 final void updateItemAsync(Context context1, IconTag icontag, int i)
	    {
	        int j = icontag.cellX;
	        int k = icontag.cellY;
	        long l = icontag.id;
	        loaderHandler.post(new UpdateItemTask(this, context1, icontag, l, i, j, k));
	    }


	/**
	 * Returns true only when the folder was empty and has been removed.
	 */
	public final boolean removeFolderIfEmpty(Context context1, FolderInfo foldertag)
	    {
	        boolean flag;
	        if(foldertag.isEmpty())
	        {
	            removeFolder(context1, foldertag);
	            flag = true;
	        } else
	        {
	            flag = false;
	        }
	        return flag;
	    }
	
	 /**
	  * This drops the folder from folders only. allItems is left as it is.
	  */
	 final void removeFolder(Context context1, FolderInfo foldertag)
	    {
	        removeFromBookmarks(context1, foldertag);
	        folders.remove(foldertag);
	    }
	 
	 /**
	  * Puts the item on the desktop's screen and saves its place there.
	  */
	 final void addItem(Context context1, ItemInfo iteminfo, int screen)
	    {
	        iteminfo.container = -100;
	        iteminfo.screen = screen;
	        synchronized(lock)
	        {
	            allItems.add(iteminfo);
	            workspaceItems.add(iteminfo);
	        }
	        updateItemAsync(context1, iteminfo, -100);
	    }

	 /**
	  * The folder takes its container and cell from the drag, and its creation time in
	  * milliseconds. It is already in folders when returned.
	  */
	 final FolderInfo addFolder(String s, DragInfo draginfo)
	    {
	        FolderInfo foldertag = new FolderInfo(s, folders);
	        foldertag.setIcon(folderIcon);
	        foldertag.container = draginfo.container;
	        foldertag.cellX = draginfo.cellX;
	        foldertag.cellY = draginfo.cellY;
	        foldertag.creationTime = (new Date()).getTime();
	        loaderHandler.post(new AddFolderTask(this));
	       
	        folders.add(foldertag);
	        return foldertag;
	    }


	 /**
	  * A Bitmap in the ICON extra wins over ICON_RESOURCE, and iconFromBitmap records which source
	  * was used. When iteminfo is non-null it is filled in place instead of creating a new item.
	  */
	 private ItemInfo createShortcutFromIntent(Context context1, Intent intent, ItemInfo iteminfo)
	    {
	        Intent intent1;
	        String s;
	        Object obj;
	        Bitmap bitmap;
	        ItemInfo iteminfo1;
	        Intent.ShortcutIconResource shortcuticonresource;
	        boolean flag;
	        intent1 = null;
	        shortcuticonresource = null;
	        flag = false;
	        intent1 = (Intent)intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
	        s = intent.getStringExtra("android.intent.extra.shortcut.NAME");
	        obj = intent.getParcelableExtra("android.intent.extra.shortcut.ICON");
	        if(obj != null && (obj instanceof Bitmap)) {
	            bitmap = BitmapUtil.createIcon(new FoldDrawable((Bitmap)obj), context1, intent1.hashCode());
	            flag = true;
	            shortcuticonresource = null;
	        } else {
	            obj = intent.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
	            if(obj == null || !(obj instanceof Intent.ShortcutIconResource)) {
	                bitmap = null;
	            } else {
	                try {
	                    shortcuticonresource = (Intent.ShortcutIconResource)obj;
	                    Resources resources = context1.getPackageManager().getResourcesForApplication(shortcuticonresource.packageName);
	                    int i = resources.getIdentifier(shortcuticonresource.resourceName, null, null);
	                    bitmap = BitmapUtil.createIcon(resources.getDrawable(i), context1, shortcuticonresource.resourceName.hashCode());
	                } catch(Exception exception) {
	                    Log.w("Launcher.Model", (new StringBuilder()).append("Could not load shortcut icon: ").append(obj).toString());
	                    bitmap = null;
	                }
	            }
	        }
	        if(iteminfo != null) {
	        iteminfo1 = iteminfo;
	        } else {
	            iteminfo1 = new ItemInfo();
	        }
	        // The item gets its own mutable copy, so recycling its icon leaves the shared
	        // defaultIcon intact.
	        if(bitmap == null) {
	            bitmap = defaultIcon.copy(defaultIcon.getConfig(), true);
	            iteminfo1.usingDefaultIcon = true;
	        }
	        iteminfo1.setIcon(bitmap);
	        iteminfo1.title = s;
	        iteminfo1.intent = intent1;
	        iteminfo1.iconFromBitmap = flag;
	        iteminfo1.iconResource = shortcuticonresource;
	        return iteminfo1;
	    }

	 
	 public final void recycleBitmap(Bitmap bitmap)
	    {
	        // The shared defaultIcon is never recycled here, and null is ignored.
	        if(bitmap != null && bitmap != defaultIcon)
	        {
	            bitmap.recycle();
	        }
	    }

    public final void startLoader(Context context1, boolean flag)
    {
        synchronized(lock)
        {
            if(debugLoaders)
            {
            	Log.d("Launcher.Model", new StringBuilder("startLoader isLaunching=").append(flag).toString());
            }
            // With no live callbacks, no loader is started.
            if(callbacks == null || callbacks.get() == null)
            {
                return;
            }
            Loader loader1 = loader;
            if(loader1 != null)
            {
                // A running loader's launching state carries over, so restarting it keeps
                // isLaunching true.
                if(loader1.isLaunching())
                {
                    flag = true;
                }
                // The old loader is stopped before the new one is posted. Both run on the single
                // loader thread, so they never overlap.
                loader1.stop();
            }
            loader = new Loader(this, context1, flag, loaderStateDefault);
            loaderHandler.post(loader);
        }
        return;
    }
}
