package com.galvebex.addis.aliplayer.listener;

public interface MyVideoViewListener {
    interface OnFullScreenListener {
        void onFullScreenListener(boolean isFullScreen);

        /** Records learning progress: position and length in seconds, type of the item. */
        void addRecode(String tid, int position, int length, int type, boolean finished);

        void showQuestion(int tid, String subject);

        void showMessageCode();

        void getPrivateMessageList();
    }
}
