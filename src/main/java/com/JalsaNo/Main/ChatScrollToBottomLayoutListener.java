package com.JalsaNo.Main;

import android.view.View;

class ChatScrollToBottomLayoutListener implements View.OnLayoutChangeListener {
    public ChatScrollToBottomLayoutListener(JalsaNoMain main, WrapLinearLayoutManager mLayoutManager) {
        this.main = main;
        this.manager = mLayoutManager;
    }

    static void invokeScrollToBottom(ChatScrollToBottomLayoutListener listener, WrapLinearLayoutManager manager) {
        listener.scrollToBottom(manager);
    }

    private void scrollToBottom(WrapLinearLayoutManager manager) {
        int lastItem = JalsaNoMain.getChatAdapter(main).getItemCount() - 1;
        // An empty adapter gives -1, so nothing is scrolled.
        if (lastItem >= 0) {
            View lastItemView = manager.findViewByPosition(lastItem);
            if(lastItemView != null) {
                // The offset puts the last item's bottom at the list's bottom. For example, a
                // 1000px list and a 200px item give an offset of 800.
                manager.scrollToPositionWithOffset(lastItem,
                        JalsaNoMain.getRecyclerView(main).getMeasuredHeight() - lastItemView.getMeasuredHeight());
            } else {
                // The last item isn't laid out yet, so its height is unknown. A plain scroll just
                // brings it into view.
                JalsaNoMain.getRecyclerView(main).scrollToPosition(JalsaNoMain.getChatAdapter(main).getItemCount() - 1);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only reacts when the bottom edge moves up (the view shrank). Posting runs the scroll
        // after the current layout pass.
        if (bottom < oldBottom) {
            JalsaNoMain.getRecyclerView(main).post(() -> scrollToBottom(manager));
        }
    }

    public final JalsaNoMain main;
    public final WrapLinearLayoutManager manager;
}
