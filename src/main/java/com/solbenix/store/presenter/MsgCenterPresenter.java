/*
 * Pages through message-center notifications and marks single messages as read. Paging keeps page
 * with a size of 10: a load-more advances it before the request, and a failed load-more rolls it
 * back. reload starts over from page 0. Marking a message as read sends only its id and then
 * returns the navigation values to the view.
 */
package com.solbenix.store.presenter;

import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.http.ApiException;
import com.solbenix.baselibs.http.ApiObserver;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.baselibs.http.OnResponseListener;
import com.solbenix.baselibs.http.ProgressObserver;
import com.solbenix.baselibs.http.SchedulerHelper;
import com.solbenix.store.activity.MsgCenterActivity;
import com.solbenix.store.api.Api;
import com.solbenix.store.entity.MessageBean;

import java.util.List;

public class MsgCenterPresenter extends XPresent<MsgCenterActivity> {

    /**
     * Zero-based index of the last requested message page.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    public void reload() {
        requestMsgCenter(true);
    }

    public void requestMsgCenter(boolean isRefresh) {
        // A refresh sets it to 0, and a load-more adds one before the request goes out.
        page = isRefresh ? 0 : page + 1;
        Api.getApiService().apiMessage(page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<MessageBean>> baseResponse) {
                        if (getV() == null || baseResponse == null) return;
                        getV().responseMsgCenter(isRefresh, baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The rollback makes a retry ask for the same page. For example, page 3
                        // fails, page goes back to 2, and the next load-more asks for 3 again.
                        if (!isRefresh) page--;
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 消息通知列表已读
     * @param message_id 通知消息id
     * @param msgType 消息通知跳转参数
     * @param linkedId 消息通知跳转参数
     * @param subTitle 消息通知跳转参数
     */
    public void requestMessageRead(String message_id, String msgType, String linkedId, String subTitle) {
        // Only message_id is sent, while the callback holds the other three arguments.
        Api.getApiService().apiMessageRead(message_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null || baseResponse == null) return;
                        // The navigation values reach the view only after the server accepts the
                        // read; on failure the view gets just a toast.
                        getV().responseMessageRead(msgType, linkedId, subTitle);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorViewToast(e.getMessage());
                    }
                }, true, false));
    }

}
