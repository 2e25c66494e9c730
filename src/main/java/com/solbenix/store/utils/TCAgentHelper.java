/*
 * Sends analytics events through TCAgent.onEvent, always with the context from Utils.getContext().
 * Callers get the one shared instance from getInstance and call one method per user action; the
 * instance keeps no state of its own. The page-open methods all go through onOpenPage, while the
 * product, payment, buy and cart methods send their own event id and label plus a one-entry map
 * built from the caller's argument.
 */
package com.solbenix.store.utils;

import com.solbenix.baselibs.utils.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TCAgentHelper {
    private static TCAgentHelper tcAgentHelper;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static TCAgentHelper getInstance(){
        if(tcAgentHelper == null){
            synchronized (TCAgentHelper.class){
                if(tcAgentHelper == null)tcAgentHelper = new TCAgentHelper();
            }
        }
        return tcAgentHelper;
    }

    public void openHomePage(){
        onOpenPage("HomePage");
    }
    public void openClassPage(){
        onOpenPage("ClassPage");
    }
    public void openMemberCenter(){
        onOpenPage("MemberCenter");
    }
    public void openShoppingCart(){
        onOpenPage("ShoppingCart");
    }
    public void openIntegralMallPage(){
        // The logged name is "Points", so reports list this page under that name rather than the
        // method's wording.
        onOpenPage("Points");
    }

    public void openBalancePage(){
        onOpenPage("Balance");
    }
    public void openSkinTestPage(){
        onOpenPage("SkinTest");
    }
    public void openCollectionPage(){
        onOpenPage("Collection");
    }
    public void openCouponPage(){
        onOpenPage("Coupon");
    }
    public void openMyOrderPage(){
        onOpenPage("MyOrder");
    }
    public void openRefundPage(){
        onOpenPage("Refund");
    }
    public void openAddressPage(){
        onOpenPage("Address");
    }
    public void openInviteFriendsPage(){
        onOpenPage("InviteFriends");
    }
    public void openVIPPage(){
        // Logged as "OpenMember".
        onOpenPage("OpenMember");
    }
    public void openAboutUsPage(){
        onOpenPage("AboutUs");
    }
    public void openCustomerServicePage(){
        onOpenPage("CustomerService");
    }
    public void openMessageBoxPage(){
        onOpenPage("MessageBox");
    }
    public void openSersonalDetailsPage(){
        onOpenPage("SersonalDetails");
    }
    public void openBankCardPage(){
        onOpenPage("BankCard");
    }
    public void openChangePasswordPage(){
        onOpenPage("ChangePassword");
    }
    public void openSignInPage(){
        onOpenPage("SignIn");
    }
    public void openRegisterPage(){
        onOpenPage("Register");
    }
    public void openExchangePage(){
        onOpenPage("Exchange");
    }
    public void openKnowledgeLectureHallPage(){
        onOpenPage("KnowledgeLectureHall");
    }
    public void openMemberZonePage(){
        onOpenPage("MemberZone");
    }
    public void openConfirmOrderPage(){
        onOpenPage("ConfirmOrder");
    }
    public void openPaymentSuccessfulPage(){
        onOpenPage("PaymentSuccessful");
    }

    public void openOrderDetailsPage(){
        onOpenPage("OrderDetails");
    }
    public void openSearchPage(){
        onOpenPage("Search");
    }

    /**
     * The page name becomes the event id and "PageView" the label.
     */
    private void onOpenPage(String pageName){
        TCAgent.onEvent(Utils.getContext(),pageName,"PageView");
    }

    /**
     * Here "PageView" is the event id and "ProductDetails" the label, the reverse of the order
     * onOpenPage uses. The id is sent in the map under "Product_Id".
     */
    public void openProductDetails(String productId){//商品详情(PageView//Product_Id)
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Product_Id", productId);
        TCAgent.onEvent(Utils.getContext(), "PageView","ProductDetails", map);
    }

    public void onClickConfirmPayment(String method){//确认支付(ConfirmPayment//Click)
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("method", method);
        TCAgent.onEvent(Utils.getContext(),"ConfirmPayment","Click", map);
    }

    public void onClickBuyNow(String productId){ //立即购买(BuyNow//Click)
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Product_Id", productId);
        TCAgent.onEvent(Utils.getContext(),"BuyNow","Click", map);
    }

    /**
     * The caller's location string is sent under the key "Where".
     */
    public void onClickAddCart(String where){//添加购物车(AddShoppingCart//Click)
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Where", where);
        TCAgent.onEvent(Utils.getContext(),"AddShoppingCart","Click", map);
    }
}
