/*
 * Turns Android layout resource ids and view tags into data binding objects for 41 layouts. A
 * static table maps each R.layout id to a small internal id from 1 to 41. getDataBinder uses that
 * internal id to pick a case, checks the root view's tag against the expected string, and builds
 * the matching binding class. getLayoutId goes the other way, from a tag string to the R.layout
 * id, through a separate HashMap. Both tables are static and read-only after class initialisation,
 * so calls need no set order and share no mutable state.
 */
package com.melnenia.postrading;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.databinding.ActivityAboutUsBindingImpl;
import com.melnenia.postrading.databinding.ActivityBillsBindingImpl;
import com.melnenia.postrading.databinding.ActivityCardSwipPayBindingImpl;
import com.melnenia.postrading.databinding.ActivityConfigResultBindingImpl;
import com.melnenia.postrading.databinding.ActivityCreditCardAddBindingImpl;
import com.melnenia.postrading.databinding.ActivityCreditCardBindingImpl;
import com.melnenia.postrading.databinding.ActivityCustomerServiceBindingImpl;
import com.melnenia.postrading.databinding.ActivityDebitCardBindingImpl;
import com.melnenia.postrading.databinding.ActivityDebitCardUpdateBindingImpl;
import com.melnenia.postrading.databinding.ActivityDebitCardUpdateBranchBindingImpl;
import com.melnenia.postrading.databinding.ActivityForgetPasswordCodeGetBindingImpl;
import com.melnenia.postrading.databinding.ActivityForgetPasswordUpdateBindingImpl;
import com.melnenia.postrading.databinding.ActivityHumanReviewBindingImpl;
import com.melnenia.postrading.databinding.ActivityHumanReviewIdcardBindingImpl;
import com.melnenia.postrading.databinding.ActivityIdCardConfigBindingImpl;
import com.melnenia.postrading.databinding.ActivityIdCardConfirmBindingImpl;
import com.melnenia.postrading.databinding.ActivityIntegralDetailBindingImpl;
import com.melnenia.postrading.databinding.ActivityIntegralGainBindingImpl;
import com.melnenia.postrading.databinding.ActivityIntegralMallBindingImpl;
import com.melnenia.postrading.databinding.ActivityIntegralRecordBindingImpl;
import com.melnenia.postrading.databinding.ActivityLoginBindingImpl;
import com.melnenia.postrading.databinding.ActivityMainBindingImpl;
import com.melnenia.postrading.databinding.ActivityMegLiveConfigBindingImpl;
import com.melnenia.postrading.databinding.ActivityPosBindingBindingImpl;
import com.melnenia.postrading.databinding.ActivityPosBindingItemBindingImpl;
import com.melnenia.postrading.databinding.ActivityPosIsBindingBindingImpl;
import com.melnenia.postrading.databinding.ActivityQucikpayCreditSignBindingImpl;
import com.melnenia.postrading.databinding.ActivityQuickPayCreditManageBindingImpl;
import com.melnenia.postrading.databinding.ActivityRateBindingImpl;
import com.melnenia.postrading.databinding.ActivityRegistBindingImpl;
import com.melnenia.postrading.databinding.ActivitySignOrderBindingImpl;
import com.melnenia.postrading.databinding.ActivityTradingCollectBindingImpl;
import com.melnenia.postrading.databinding.ActivityTradingDepositBindingImpl;
import com.melnenia.postrading.databinding.ActivityTradingOptionalMerchantsBindingImpl;
import com.melnenia.postrading.databinding.ActivityUpdataPasswordBindingImpl;
import com.melnenia.postrading.databinding.FragmentHomeBindingImpl;
import com.melnenia.postrading.databinding.FragmentMineBindingImpl;
import com.melnenia.postrading.databinding.FragmentSharBindingImpl;
import com.melnenia.postrading.databinding.LayoutRateBgBindingImpl;
import com.melnenia.postrading.databinding.LayoutRateTitleBindingImpl;
import com.melnenia.postrading.databinding.ViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance behaves the same. All lookups go through the static
 * tables below, and calls on different instances give identical results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 41 with no gaps and never use 0. SparseIntArray.get returns
   * 0 for a missing key, so 0 can only mean "layout not handled here". A new entry must take the
   * next free number above 41.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYBILLS = 2;

  private static final int LAYOUT_ACTIVITYCARDSWIPPAY = 3;

  private static final int LAYOUT_ACTIVITYCONFIGRESULT = 4;

  private static final int LAYOUT_ACTIVITYCREDITCARD = 5;

  private static final int LAYOUT_ACTIVITYCREDITCARDADD = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 7;

  private static final int LAYOUT_ACTIVITYDEBITCARD = 8;

  private static final int LAYOUT_ACTIVITYDEBITCARDUPDATE = 9;

  private static final int LAYOUT_ACTIVITYDEBITCARDUPDATEBRANCH = 10;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORDCODEGET = 11;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORDUPDATE = 12;

  private static final int LAYOUT_ACTIVITYHUMANREVIEW = 13;

  private static final int LAYOUT_ACTIVITYHUMANREVIEWIDCARD = 14;

  private static final int LAYOUT_ACTIVITYIDCARDCONFIG = 15;

  private static final int LAYOUT_ACTIVITYIDCARDCONFIRM = 16;

  private static final int LAYOUT_ACTIVITYINTEGRALDETAIL = 17;

  private static final int LAYOUT_ACTIVITYINTEGRALGAIN = 18;

  private static final int LAYOUT_ACTIVITYINTEGRALMALL = 19;

  private static final int LAYOUT_ACTIVITYINTEGRALRECORD = 20;

  private static final int LAYOUT_ACTIVITYLOGIN = 21;

  private static final int LAYOUT_ACTIVITYMAIN = 22;

  private static final int LAYOUT_ACTIVITYMEGLIVECONFIG = 23;

  private static final int LAYOUT_ACTIVITYPOSBINDING = 24;

  private static final int LAYOUT_ACTIVITYPOSBINDINGITEM = 25;

  private static final int LAYOUT_ACTIVITYPOSISBINDING = 26;

  private static final int LAYOUT_ACTIVITYQUCIKPAYCREDITSIGN = 27;

  private static final int LAYOUT_ACTIVITYQUICKPAYCREDITMANAGE = 28;

  private static final int LAYOUT_ACTIVITYRATE = 29;

  private static final int LAYOUT_ACTIVITYREGIST = 30;

  private static final int LAYOUT_ACTIVITYSIGNORDER = 31;

  private static final int LAYOUT_ACTIVITYTRADINGCOLLECT = 32;

  private static final int LAYOUT_ACTIVITYTRADINGDEPOSIT = 33;

  private static final int LAYOUT_ACTIVITYTRADINGOPTIONALMERCHANTS = 34;

  private static final int LAYOUT_ACTIVITYUPDATAPASSWORD = 35;

  private static final int LAYOUT_FRAGMENTHOME = 36;

  private static final int LAYOUT_FRAGMENTMINE = 37;

  private static final int LAYOUT_FRAGMENTSHAR = 38;

  private static final int LAYOUT_LAYOUTRATEBG = 39;

  private static final int LAYOUT_LAYOUTRATETITLE = 40;

  private static final int LAYOUT_VIEWTITLE = 41;

  /**
   * Key is the R.layout resource id and value is the internal id. The initial capacity of 41
   * equals the number of put calls below, so filling the table needs no internal growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each of the 41 internal constants is put exactly once. A layout added here also needs a case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup. If the case is missing, the switch
    // matches nothing and the call falls through to return null instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills, LAYOUT_ACTIVITYBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_swip_pay, LAYOUT_ACTIVITYCARDSWIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_result, LAYOUT_ACTIVITYCONFIGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card, LAYOUT_ACTIVITYCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_add, LAYOUT_ACTIVITYCREDITCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debit_card, LAYOUT_ACTIVITYDEBITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debit_card_update, LAYOUT_ACTIVITYDEBITCARDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debit_card_update_branch, LAYOUT_ACTIVITYDEBITCARDUPDATEBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password_code_get, LAYOUT_ACTIVITYFORGETPASSWORDCODEGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password_update, LAYOUT_ACTIVITYFORGETPASSWORDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_human_review, LAYOUT_ACTIVITYHUMANREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_human_review_idcard, LAYOUT_ACTIVITYHUMANREVIEWIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_card_config, LAYOUT_ACTIVITYIDCARDCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_card_confirm, LAYOUT_ACTIVITYIDCARDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_detail, LAYOUT_ACTIVITYINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_gain, LAYOUT_ACTIVITYINTEGRALGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_mall, LAYOUT_ACTIVITYINTEGRALMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_record, LAYOUT_ACTIVITYINTEGRALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meg_live_config, LAYOUT_ACTIVITYMEGLIVECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pos_binding, LAYOUT_ACTIVITYPOSBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pos_binding_item, LAYOUT_ACTIVITYPOSBINDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pos_is_binding, LAYOUT_ACTIVITYPOSISBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qucikpay_credit_sign, LAYOUT_ACTIVITYQUCIKPAYCREDITSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_pay_credit_manage, LAYOUT_ACTIVITYQUICKPAYCREDITMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate, LAYOUT_ACTIVITYRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regist, LAYOUT_ACTIVITYREGIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_order, LAYOUT_ACTIVITYSIGNORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trading_collect, LAYOUT_ACTIVITYTRADINGCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trading_deposit, LAYOUT_ACTIVITYTRADINGDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trading_optional_merchants, LAYOUT_ACTIVITYTRADINGOPTIONALMERCHANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updata_password, LAYOUT_ACTIVITYUPDATAPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shar, LAYOUT_FRAGMENTSHAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_bg, LAYOUT_LAYOUTRATEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_title, LAYOUT_LAYOUTRATETITLE);
    // Last of the 41 entries; the count matches both the capacity above and the number of switch
    // cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
  }

  /**
   * Works in three steps: look up the internal id, require a non-null tag on the given view, then
   * switch on the internal id. Inside the switch, the tag must equal the exact string for that
   * layout. A match returns a new binding for the view and component, and a mismatch throws. Only
   * an unknown layoutId returns null, because every internal id from 1 to 41 has a case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id missing from the table, SparseIntArray.get yields its default of 0, not an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test only excludes the missing-key result of 0, because every stored value is at least
    // 1. Unknown layouts skip the tag check entirely, so a view without a tag does not throw for
    // them.
    if(localizedLayoutId > 0) {
      // getTag returns an Object, and the cases compare it with String.equals. A non-String tag,
      // such as an Integer, can never match and lands in the throw of its case.
      final Object tag = view.getTag();
      // Checked once before the switch, so a missing tag gives this RuntimeException for every
      // known layout, never the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases appear in no particular order, and order does not matter because each id matches one
      // case. Every case block either returns or throws, so no case can fall through into the
      // next.
      switch(localizedLayoutId) {
        // Worked example: layoutId R.layout.activity_login maps to 21, which selects this case. A
        // tag of "layout/activity_login_0" returns an ActivityLoginBindingImpl, while a tag of
        // "layout/activity_login_1" reaches the throw below.
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal is on the left of equals so the comparison never dereferences the tag. The
          // tag is already known to be non-null here anyway.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message includes the received tag, so a log shows which string the view carried
          // when it did not match.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIST: {
          if ("layout/activity_regist_0".equals(tag)) {
            return new ActivityRegistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITCARDADD: {
          if ("layout/activity_credit_card_add_0".equals(tag)) {
            return new ActivityCreditCardAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_card_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBITCARD: {
          if ("layout/activity_debit_card_0".equals(tag)) {
            return new ActivityDebitCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITCARD: {
          if ("layout/activity_credit_card_0".equals(tag)) {
            return new ActivityCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATAPASSWORD: {
          if ("layout/activity_updata_password_0".equals(tag)) {
            return new ActivityUpdataPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updata_password is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same tag check as activity layouts. Every tag uses the
        // "layout/" prefix and the "_0" suffix, whatever kind of screen the layout is for.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADINGDEPOSIT: {
          if ("layout/activity_trading_deposit_0".equals(tag)) {
            return new ActivityTradingDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trading_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDCARDCONFIG: {
          if ("layout/activity_id_card_config_0".equals(tag)) {
            return new ActivityIdCardConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_card_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDSWIPPAY: {
          if ("layout/activity_card_swip_pay_0".equals(tag)) {
            return new ActivityCardSwipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_swip_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADINGOPTIONALMERCHANTS: {
          if ("layout/activity_trading_optional_merchants_0".equals(tag)) {
            return new ActivityTradingOptionalMerchantsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trading_optional_merchants is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBITCARDUPDATE: {
          if ("layout/activity_debit_card_update_0".equals(tag)) {
            return new ActivityDebitCardUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debit_card_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLS: {
          if ("layout/activity_bills_0".equals(tag)) {
            return new ActivityBillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHUMANREVIEW: {
          if ("layout/activity_human_review_0".equals(tag)) {
            return new ActivityHumanReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_human_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSISBINDING: {
          if ("layout/activity_pos_is_binding_0".equals(tag)) {
            return new ActivityPosIsBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pos_is_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAR: {
          if ("layout/fragment_shar_0".equals(tag)) {
            return new FragmentSharBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALDETAIL: {
          if ("layout/activity_integral_detail_0".equals(tag)) {
            return new ActivityIntegralDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALGAIN: {
          if ("layout/activity_integral_gain_0".equals(tag)) {
            return new ActivityIntegralGainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_gain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKPAYCREDITMANAGE: {
          if ("layout/activity_quick_pay_credit_manage_0".equals(tag)) {
            return new ActivityQuickPayCreditManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_pay_credit_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDCARDCONFIRM: {
          if ("layout/activity_id_card_confirm_0".equals(tag)) {
            return new ActivityIdCardConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_card_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHUMANREVIEWIDCARD: {
          if ("layout/activity_human_review_idcard_0".equals(tag)) {
            return new ActivityHumanReviewIdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_human_review_idcard is invalid. Received: " + tag);
        }
        // Matching is on the exact tag text only. Nothing checks that the view's structure fits
        // the binding class; the binding constructor receives the view as is.
        case  LAYOUT_ACTIVITYPOSBINDING: {
          if ("layout/activity_pos_binding_0".equals(tag)) {
            return new ActivityPosBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pos_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUCIKPAYCREDITSIGN: {
          if ("layout/activity_qucikpay_credit_sign_0".equals(tag)) {
            return new ActivityQucikpayCreditSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qucikpay_credit_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBITCARDUPDATEBRANCH: {
          if ("layout/activity_debit_card_update_branch_0".equals(tag)) {
            return new ActivityDebitCardUpdateBranchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debit_card_update_branch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSBINDINGITEM: {
          if ("layout/activity_pos_binding_item_0".equals(tag)) {
            return new ActivityPosBindingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pos_binding_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALMALL: {
          if ("layout/activity_integral_mall_0".equals(tag)) {
            return new ActivityIntegralMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNORDER: {
          if ("layout/activity_sign_order_0".equals(tag)) {
            return new ActivitySignOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADINGCOLLECT: {
          if ("layout/activity_trading_collect_0".equals(tag)) {
            return new ActivityTradingCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trading_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALRECORD: {
          if ("layout/activity_integral_record_0".equals(tag)) {
            return new ActivityIntegralRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_record is invalid. Received: " + tag);
        }
        // view_title and the two layout_rate entries below are handled the same way as the
        // full-screen layouts. Nothing in this method treats smaller included layouts differently.
        case  LAYOUT_VIEWTITLE: {
          if ("layout/view_title_0".equals(tag)) {
            return new ViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATEBG: {
          if ("layout/layout_rate_bg_0".equals(tag)) {
            return new LayoutRateBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rate_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGRESULT: {
          if ("layout/activity_config_result_0".equals(tag)) {
            return new ActivityConfigResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATETITLE: {
          if ("layout/layout_rate_title_0".equals(tag)) {
            return new LayoutRateTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rate_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEGLIVECONFIG: {
          if ("layout/activity_meg_live_config_0".equals(tag)) {
            return new ActivityMegLiveConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_meg_live_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORDCODEGET: {
          if ("layout/activity_forget_password_code_get_0".equals(tag)) {
            return new ActivityForgetPasswordCodeGetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password_code_get is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATE: {
          if ("layout/activity_rate_0".equals(tag)) {
            return new ActivityRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORDUPDATE: {
          if ("layout/activity_forget_password_update_0".equals(tag)) {
            return new ActivityForgetPasswordUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password_update is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not among the 41 keys. It signals "not handled here" rather
    // than an error.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array
   * and for unknown ids, and throws if views[0] has no tag for a known id. Otherwise it also
   * returns null, because no layout is matched by tag in this version.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same missing-key rule as the single-view method, where 0 means the layout is not
    // handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers of this overload receive null for all
    // 41 layouts as well as for unknown ones.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: takes a tag string and returns the R.layout id
   * whose case expects that tag. It returns 0 for a null or unknown tag. For example,
   * "layout/view_title_0" gives R.layout.view_title. Passing that id back to getDataBinder expects
   * the same tag, so the two methods agree on every entry.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early so the HashMap is never queried with a null key. A null tag gets the same 0 as
    // an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the first access that triggers InnerLayoutIdLookup's static initialiser, so its
    // table is only filled once a non-null tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag. Unboxing that null straight into the int return
    // would throw a NullPointerException, so the ternary turns it into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric id back to its name through InnerBrLookup. Only id 0 is present, giving "_all";
   * any other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so the result is passed back unchanged, with
    // no default value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one fresh instance of the data binding base adapters
   * mapper, so callers can change the list freely. The initial capacity of 1 matches the single
   * add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class has the same simple name, DataBinderMapperImpl, and an
    // import would clash with it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so its table is built by the JVM only when the class is first used, which happens on
   * the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity is 2, but only one entry is ever put, so the table always holds a single key.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 is the only one stored. Lookups of any other int, negative or positive, find
      // nothing.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table behind getLayoutId. Keeping it in a nested class means the
   * 41-entry map is built only on the first call that gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 41 rounds up to a 64-slot table. With the default load factor of
     * 0.75, that allows 48 entries before a resize, so the 41 puts below never trigger rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key must match, character for character, the tag string that getDataBinder's case for
      // the same layout compares against. If the two drift apart, getLayoutId and getDataBinder
      // disagree about a tag, and a view tagged with the new spelling throws in getDataBinder.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_bills_0", R.layout.activity_bills);
      sKeys.put("layout/activity_card_swip_pay_0", R.layout.activity_card_swip_pay);
      sKeys.put("layout/activity_config_result_0", R.layout.activity_config_result);
      sKeys.put("layout/activity_credit_card_0", R.layout.activity_credit_card);
      sKeys.put("layout/activity_credit_card_add_0", R.layout.activity_credit_card_add);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_debit_card_0", R.layout.activity_debit_card);
      sKeys.put("layout/activity_debit_card_update_0", R.layout.activity_debit_card_update);
      sKeys.put("layout/activity_debit_card_update_branch_0", R.layout.activity_debit_card_update_branch);
      sKeys.put("layout/activity_forget_password_code_get_0", R.layout.activity_forget_password_code_get);
      sKeys.put("layout/activity_forget_password_update_0", R.layout.activity_forget_password_update);
      sKeys.put("layout/activity_human_review_0", R.layout.activity_human_review);
      sKeys.put("layout/activity_human_review_idcard_0", R.layout.activity_human_review_idcard);
      sKeys.put("layout/activity_id_card_config_0", R.layout.activity_id_card_config);
      sKeys.put("layout/activity_id_card_confirm_0", R.layout.activity_id_card_confirm);
      sKeys.put("layout/activity_integral_detail_0", R.layout.activity_integral_detail);
      sKeys.put("layout/activity_integral_gain_0", R.layout.activity_integral_gain);
      sKeys.put("layout/activity_integral_mall_0", R.layout.activity_integral_mall);
      sKeys.put("layout/activity_integral_record_0", R.layout.activity_integral_record);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_meg_live_config_0", R.layout.activity_meg_live_config);
      sKeys.put("layout/activity_pos_binding_0", R.layout.activity_pos_binding);
      sKeys.put("layout/activity_pos_binding_item_0", R.layout.activity_pos_binding_item);
      sKeys.put("layout/activity_pos_is_binding_0", R.layout.activity_pos_is_binding);
      sKeys.put("layout/activity_qucikpay_credit_sign_0", R.layout.activity_qucikpay_credit_sign);
      sKeys.put("layout/activity_quick_pay_credit_manage_0", R.layout.activity_quick_pay_credit_manage);
      sKeys.put("layout/activity_rate_0", R.layout.activity_rate);
      sKeys.put("layout/activity_regist_0", R.layout.activity_regist);
      sKeys.put("layout/activity_sign_order_0", R.layout.activity_sign_order);
      sKeys.put("layout/activity_trading_collect_0", R.layout.activity_trading_collect);
      sKeys.put("layout/activity_trading_deposit_0", R.layout.activity_trading_deposit);
      sKeys.put("layout/activity_trading_optional_merchants_0", R.layout.activity_trading_optional_merchants);
      sKeys.put("layout/activity_updata_password_0", R.layout.activity_updata_password);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_shar_0", R.layout.fragment_shar);
      sKeys.put("layout/layout_rate_bg_0", R.layout.layout_rate_bg);
      sKeys.put("layout/layout_rate_title_0", R.layout.layout_rate_title);
      // Last of 41 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Each R.layout id appears
      // once here as a value and once there as a key.
      sKeys.put("layout/view_title_0", R.layout.view_title);
    }
  }
}
