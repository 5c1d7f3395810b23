/*
 * Declares the roles for changing a nickname. modifyNickname feeds the model's
 * requestModifyNickname, and success returns through modifyNicknameComplete and then
 * onModifyNicknameComplete.
 */
package com.renvodor.view.mvp.contract;

public interface ResetNickNameActivityContract {

    interface Model {
        void requestModifyNickname(String nickname);
    }

    interface View {
        void showMessage(String message);
        void onModifyNicknameComplete();
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        void modifyNickname(String nickname);
        void modifyNicknameComplete();
    }
}
