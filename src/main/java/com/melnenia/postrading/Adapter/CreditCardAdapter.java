/*
 * Renders a list of saved credit cards as swipe-to-reveal rows in a RecyclerView. Each bound row
 * shows the bank name, a masked card number and a bank image. It sizes its content panel to the
 * screen width minus 50dp, so a delete button sits off-screen to the right, and it snaps the
 * horizontal scroll open or shut when the finger lifts. Confirming the delete dialog sends a
 * delete request for that card through the HttpRequest handed to the constructor, and tapping the
 * content panel scrolls the row closed.
 */
package com.melnenia.postrading.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.ScreenUtils;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Model.Http.CreditCardQueryBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.viewHolder> {

    private static final String TAG = "CreditCardAdapter";

    private List<CreditCardQueryBean.CardsBean> list;
    private Context context;
    private HttpRequest httpRequest;
    /**
     * The list is kept by reference, so getItemCount and each bind read its current contents.
     */
    public CreditCardAdapter(Context context,List<CreditCardQueryBean.CardsBean> list, HttpRequest mHttpRequest) {
        this.list = list;
        this.context = context;
        this.httpRequest = mHttpRequest;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_credit_card_item, parent, false);
        return new viewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, final int position) {
        holder.creditCardItemCardName.setText(list.get(position).getBank_name());
        String bankNum = list.get(position).getCard_no();
        // Null or empty numbers show blank. Numbers longer than 8 keep the first and last four
        // characters, e.g. "6222021234567890" becomes "6222**** ****7890". Numbers of 8 or fewer
        // characters are shown whole.
        holder.creditCardItemCardNum.setText(Utils.isEmpty(bankNum)?"":bankNum.length()>8? bankNum.substring(0,4)+"**** ****"+bankNum.substring(bankNum.length()-4):bankNum);
        holder.creditCardItemImg.setBackgroundResource(posTradingUtils.bankImgGet(list.get(position).getBank_code()));
        final int pixMar = dp2px(context, 50);
        ViewGroup.LayoutParams lp = holder.creditcardItemContent.getLayoutParams();
        // Example: with density 3, pixMar is 150, so on a 1080-pixel-wide screen the content panel
        // is 930 pixels and the rest of the scroll view holds the delete button.
        lp.width = ScreenUtils.getInstance().DisplayMetrics(Utils.scanForActivity(context)).widthPixels - pixMar;
        // Holders are recycled, so a row that was left swiped open is reset before it shows a new
        // card.
        holder.creditcardItemScrollView.scrollTo(0, 0);
        holder.mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventaction = event.getAction();
                // Only the lift decides the final position; other events return false so normal
                // touch handling, including the drag, continues.
                if (MotionEvent.ACTION_UP == eventaction) {
                    int scroll = holder.creditcardItemScrollView.getScrollX();
                    int actionW = holder.creditcardItemDelete.getWidth();
                    // Example: with a 200-pixel delete button, a release at scroll 99 snaps closed
                    // and one at 100 snaps open. Returning true consumes the lift.
                    if (scroll < (actionW / 2)) {
                        holder.creditcardItemScrollView.smoothScrollTo(0, 0);
                    } else {
                        holder.creditcardItemScrollView.smoothScrollTo(pixMar + actionW, 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // position is captured when the row is bound, and the card id is read from the list at
        // that index only when the confirm button is pressed.
        holder.creditcardItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.LogDD(TAG,"删除-position="+position);
                new AlertDialog(context)
                        .setTitle(context.getResources().getString(R.string.alertDialogTitle))
                        .setShowMsg(context.getResources().getString(R.string.creditCardCertificationDeleteHint))
                        .setConfirmButton(context.getResources().getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpInterfaceMethod.getInstance().creditCardDelete(httpRequest,list.get(position).getCard_id());
                            }
                        }).setCacelButton(context.getResources().getString(R.string.cacel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });


        holder.creditcardItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.LogDD(TAG, "还原点击-position=" + position);
                holder.creditcardItemScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class viewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        private final ImageView creditCardItemImg;
        private final TextView creditCardItemCardName;
        private final TextView creditCardItemCardNum;
        public final HorizontalScrollView  creditcardItemScrollView;
        public final LinearLayout creditcardItemContent;
        public final TextView creditcardItemDelete;


        public viewHolder(View v) {
            super(v);

            creditcardItemScrollView =v.findViewById(R.id.creditcardItemScrollView);
            creditcardItemContent=v.findViewById(R.id.creditcardItemContent);
            creditcardItemDelete=v.findViewById(R.id.creditcardItemDelete);

            mView = v;
            creditCardItemImg = v.findViewById(R.id.creditCardItemImg);
            creditCardItemCardName = v.findViewById(R.id.creditCardItemCardName);
            creditCardItemCardNum = v.findViewById(R.id.creditCardItemCardNum);
        }
    }

    /**
     * Converts dp to pixels rounding to the nearest whole pixel: 50dp at density 2.75 is 137.5,
     * plus 0.5 gives 138 after truncation.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
