package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import kotlin.Metadata;

@Metadata(d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\n\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016J\n\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016J\u0012\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0014J\b\u0010\f\u001a\u00020\tH\u0014J\b\u0010\r\u001a\u00020\tH\u0016J\b\u0010\u000e\u001a\u00020\tH\u0016J\b\u0010\u000f\u001a\u00020\tH\u0014J\b\u0010\u0010\u001a\u00020\tH\u0016\u00a8\u0006\u0011"}, d2 = {"Lcom/pelrotia/matchmaker/hongniang/fragment/homeFragment/BaseHomeListFragment;", "Lcom/pelrotia/matchmaker/framework/baseview/HnBaseFragment;", "()V", "getLayout", "", "getMaxAge", "", "getMinAge", "initViews", "", "contentView", "Landroid/view/View;", "onLoad", "onSwipeTopAndRefresh", "onTabChangedRefresh", "reTry", "refreshAdapterUIThread", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public abstract class BaseHomeListFragment extends com.pelrotia.matchmaker.framework.baseview.HnBaseFragment {
    // Views already looked up by id
    @org.jetbrains.annotations.NotNull()
    public java.util.Map<java.lang.Integer, android.view.View> viewCache = new java.util.LinkedHashMap<>();
    
    public BaseHomeListFragment() {
        super();
    }
    
    @java.lang.Override()
    protected int getLayout() {
        return 0;
    }
    
    @java.lang.Override()
    protected void initViews(@org.jetbrains.annotations.Nullable()
    android.view.View contentView) {
    }
    
    @java.lang.Override()
    protected void onLoad() {
    }
    
    protected void reTry() {
    }
    
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getMinAge() {
        return "";
    }
    
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getMaxAge() {
        return "";
    }
    
    public void onSwipeTopAndRefresh() {
    }
    
    public void onTabChangedRefresh() {
    }
    
    public void refreshAdapterUIThread() {
    }
    
    private void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }
    
    @org.jetbrains.annotations.Nullable()
    private android.view.View _$_findCachedViewById(int viewId) {
        java.util.Map<java.lang.Integer, android.view.View> map = viewCache;
        android.view.View view = map.get(viewId);
        if (view == null) {
            android.view.View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            if (view == null) {
                return null;
            }
            map.put(viewId, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
