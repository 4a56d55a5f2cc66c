package com.pelrotia.matchmaker.apng.cache;

import android.content.Context;

import java.util.HashMap;

/**
 * A class for pool ApngInfoCache
 */
public class ApngInfoCachePool {
    /**
     * Keyed by String.valueOf(resId), so the pool holds at most one cache per resource id.
     */
    private HashMap<String,ApngInfoCache> entries;

    private ApngInfoCachePool() {
        entries = new HashMap<>();
    }

    private static volatile ApngInfoCachePool instance = null;

    /**
     * Double-checked locking. The volatile field makes sure other threads see a fully built pool.
     */
    public static ApngInfoCachePool getInstance(){
        if(instance == null){
            synchronized (ApngInfoCachePool.class){
                if(instance == null){
                    instance = new ApngInfoCachePool();
                }
            }
        }

        return instance;
    }


    private void releaseEntry(ApngInfoCache entry){
        if (entry != null) {
            entry.release();
        }
    }

    /**
     * Release all ApngInfoCache and their resources,but all the APIs still can be used
     */
    public void clearAll(){
        if(entries == null){
            return;
        }
        // Each entry is released before the map is cleared. The map is not nulled, so the pool
        // stays usable afterwards.
        for(String key:entries.keySet()){
            releaseEntry(entries.get(key));
        }

        entries.clear();
    }


    /**
     *  create a ApngInfoCache by apng res id, I will add a ApngInfoCache to my pool when this method called,
     *  can set byte cache enable
     *
     * @param byteEnabled set byte cache enable
     */
    public ApngInfoCache getOrCreate(Context context, int resId,boolean byteEnabled){
        ApngInfoCache infoCache = null;

        if(entries == null){
            infoCache = null;
        }else{
            infoCache = entries.get(String.valueOf(resId));
        }

        if(infoCache == null){
            infoCache = new ApngInfoResCache(context,resId,byteEnabled);
        }

        // This runs for reused entries too, so the byteEnabled of the latest call wins and the
        // entry is reset each time.
        infoCache.setLoadEnabled(byteEnabled);
        infoCache.reset();
        if(entries == null){
            //do nothing
        }else{
            entries.put(String.valueOf(resId),infoCache);
        }

        return infoCache;
    }

    /**
     * I just call {@link ApngInfoCache#cancel()} The ApngInfoCache was not removed from the pool here
     */
    public void recycle(ApngInfoCache infoCache){
        // Only cancels the cache. The entry stays in the pool so getOrCreate can reuse it.
        if(infoCache == null){
            return;
        }

        infoCache.cancel();
    }
}
