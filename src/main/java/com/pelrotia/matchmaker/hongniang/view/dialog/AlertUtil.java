/*
 * Builds and shows the app's custom Android dialogs: each method inflates a layout, fills its
 * title, message and button labels, and wires click handlers onto an AlertDialog whose window
 * background is made transparent. Most variants follow one pattern. Empty text hides its row, a
 * non-empty label replaces the layout's own label, and a button click calls the listener (when one
 * is given) before dismissing. Many show methods are thin wrappers that forward to
 * showCommonDialog with a preset title, info or null negative label, and createCommonDialog builds
 * the same dialog but returns it without showing it. The variants differ in layout, in whether the
 * back key can cancel, in whether a null or only an empty negative label hides the second button,
 * and in whether the close icon reports negativeClick. No setOnCancelListener is ever installed,
 * so cancelling with the back key never reaches a listener.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

/**
 * Holds only static methods and nested listener interfaces and has no fields, so nothing is kept
 * between calls. Every show call inflates a fresh view tree and creates a new AlertDialog, so two
 * calls in a row stack two independent dialogs.
 */
public class AlertUtil {

    /**
     * Forwards every argument unchanged to showCommonDialog; showDialog and showAlertDialog below
     * do exactly the same, so the three names behave identically and a change to showCommonDialog
     * changes all of them.
     */
    public static void showTwoButtonDialog(Activity context, String title, String info,
                                           String positive, String negative,
                                           final DialogListener dialogListener) {
        showCommonDialog(context, title, info, positive, negative, dialogListener);
    }

    public static void showDialog(Activity context, String title, String info,
                                  String positive, String negative,
                                  final DialogListener dialogListener) {
        showCommonDialog(context, title, info, positive, negative, dialogListener);
    }

    public static void showAlertDialog(Activity context, String title, String info,
                                       String positive, String negative,
                                       final DialogListener dialogListener) {
        showCommonDialog(context, title, info, positive, negative, dialogListener);
    }

    /**
     * One button that closes the dialog; the listener, when given, hears the click.
     */
    public static void showSingleButtonDialog(Activity context, String message, String positive,
                                              final DialogListener dialogListener) {
        // Uses the cancelable one-button layout. The back key and its close icon both dismiss
        // without calling the listener, so only the button click reaches positiveClick.
        showOneButtonDialog(context, message, positive, dialogListener);
    }

    public static void showSingleButtonDialog(Activity context, String message, String positive,
                                              boolean cancelable, final DialogListener dialogListener) {
        // With cancelable true the call matches the overload above. With false it switches to the
        // no-close layout and fixes hideTitle at true, so the title row is removed and the message
        // gets a 45 dp top margin in its place.
        if (cancelable) {
            showOneButtonDialog(context, message, positive, dialogListener);
        } else {
            showOneButtonNoCloseDialog(context, message, positive, true, dialogListener);
        }
    }


    /**
     * 邀请码弹窗
     *
     * @param context        上下文
     * @param title          标题
     * @param infoString     副标题
     * @param hintString     输入框提示文字
     * @param contentText    输入框文字
     * @param btnTextBoolean 按钮文字内容
     * @param inputDialogListener      回调
     */
    public static void showInviteDialog(Activity context, String title, String infoString, String hintString, String contentText, String btnTextBoolean, final InputDialogListener inputDialogListener) {
        // Inflated with no parent, so layout parameters on the XML root are not applied; the view
        // only gets its size once the builder below puts it in the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_invite, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        EditText tvText = view.findViewById(R.id.et_text);
        final TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);

        // Title and subtitle rows are set to GONE when their text is empty, so they take no space;
        // with both empty the dialog shows just the input field, the button and the close icon.
        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(infoString)) {
            tvDialogInfo.setText(infoString);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }



        // An empty hint leaves whatever hint the layout already declares.
        if (StringUtils2.isNotEmpty(hintString)) {
            tvText.setHint(hintString);
        }

        // Prefilled text enables confirm at once, because the watcher added below is attached
        // after this setText and does not see it. The cursor goes after the last character:
        // contentText "AB12" gives selection 4. With no prefill the button keeps the enabled state
        // the layout gives it until the user types.
        if (StringUtils2.isNotEmpty(contentText)) {
            tvText.setText(contentText);
            tvText.setSelection(contentText.length());
            tvBtnPositive.setEnabled(true);
        }

        // btnTextBoolean is used only as the confirm button's label, and only when it is
        // non-empty; otherwise the layout's label stays.
        if (!StringUtils2.isEmpty(btnTextBoolean)) {
            tvBtnPositive.setText(btnTextBoolean);
        }

        // Keeps the confirm button's enabled state in step with the field after every edit; only
        // onTextChanged does any work.
        tvText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A zero-length s always ends with the button disabled, whatever StringUtils2
                // reports: either this branch disables it or the inner else does. Example:
                // deleting the last character leaves length 0, so the button is disabled; typing
                // "a" gives length 1 and enables it when StringUtils2 reports it non-empty.
                if (!StringUtils2.isNotEmpty(s)) {
                    tvBtnPositive.setEnabled(false);
                } else {
                    if (s.length() > 0) {
                        tvBtnPositive.setEnabled(true);
                    }  else {
                        tvBtnPositive.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // No setCancelable call, so the builder keeps its default of cancelable. The back key
        // closes this dialog without calling the listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The window exists once create() has run. Clearing its background lets the inflated
        // layout's own shape and corners show without the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复点击
                if (SingleClickUtil.isFastClick()) return;
                // Execution only gets here when SingleClickUtil.isFastClick() reported false; a
                // rapid repeat tap returns above without reporting or dismissing. With no listener
                // the confirm button only closes the dialog.
                if(inputDialogListener == null){
                    dialog.dismiss();
                    return;
                }
                // The text is read at click time, so it includes every edit made after the dialog
                // opened. The callback runs while the dialog is still showing, and the dismiss
                // comes after it.
                inputDialogListener.onTextConfirmed(tvText.getText().toString());
                dialog.dismiss();
            }
        });

        // The close icon dismisses without calling onTextConfirmed, so whatever was typed is
        // dropped.
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Two-button variant with an icon, and it needs an AppCompatActivity rather than any Activity.
     * Unlike showCommonDialog, info is set without an emptiness check, so an empty info leaves an
     * empty but visible row, and the builder keeps its default cancelable setting.
     */
    public static void showTwoButtonIconDialog(AppCompatActivity context, String title, String info,
                                   String positive, String negative, @DrawableRes int iconRes,
                                   final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_new_two_button, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        ImageView ivIcon = view.findViewById(R.id.iv_icon_dialog);
        ivIcon.setImageResource(iconRes);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        tvDialogInfo.setText(info);
        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }
        // Only a null label hides the negative button. An empty string skips the text override
        // above but leaves the button visible with the layout's own label.
        if (negative == null){
            tvBtnNegative.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                // The listener runs before dismiss, so a dialog it opens appears while this one is
                // still showing, and this one closes right after. If the callback throws, the
                // dismiss is never reached.
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // The close icon dismisses with no callback, unlike the two buttons above.
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 标题
     *
     * @param context        上下文
     * @param title          标题
     * @param positive       确定
     * @param negative       取消
     * @param dialogListener 回调
     */
    public static void showTitleDialog(Activity context, String title,
                                       String positive, String negative,
                                       final DialogListener dialogListener) {

        // Passes null info, so showCommonDialog hides the info row and only the title, the buttons
        // and the close icon remain.
        showCommonDialog(context, title, null, positive, negative, dialogListener);
    }


    /**
     * 免打扰弹框
     */
    public static void showNotDisturbDialog(Activity context, final DialogListener dialogListener) {
        // Fixed-text dialog: the caller supplies no strings, and the two info lines come from the
        // gift check below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_not_disturb, null);
        TextView tvInfoOne = view.findViewById(R.id.tv_info_one);
        TextView tvInfoTwo = view.findViewById(R.id.tv_info_two);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        // Picks the gift wording when HiGameKitInvoker reports gifts enabled, else the other pair.
        // The chat line appears in both branches and moves from the second row to the first when
        // gifts are off.
        if (HiGameKitInvoker.getInstance().isGiftEnabled()) {
            tvInfoOne.setText("送个礼物让感情快速升温");
            tvInfoTwo.setText("与对方多聊天加深感情");
        } else {
            tvInfoOne.setText("与对方多聊天加深感情");
            tvInfoTwo.setText("邀请对方解除免打扰");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // Only the positive button gets a click handler here. The back key can still cancel the
        // dialog, and doing so calls no listener method.
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
    }

    /**
     * Example: showInfoDialog(ctx, "msg", "OK", null, l) hides the title because it is null and
     * hides the negative container because negative is null. It shows only the message and an OK
     * button, whose click calls l.positiveClick() and then dismisses.
     */
    public static void showInfoDialog(Activity context, String info,
                                      String positive, String negative,
                                      final DialogListener dialogListener) {

        showCommonDialog(context, null, info, positive, negative, dialogListener);
    }

    public static void showSmallAvatarDialog(Activity context, String title, String info, String avatarUrl, String roundingParams,
                                             String positive,
                                             final DialogListener dialogListener) {
        // One-button dialog with an avatar image. The close icon and the back key both dismiss
        // without a callback.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_small_avatar, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_msg);
        ImageView ivDialogAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        // info is set without an emptiness check, so an empty value leaves an empty but still
        // visible message row.
        tvDialogInfo.setText(info);
        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
            // Making the title VISIBLE here means it shows even if the layout starts it hidden; an
            // empty title is set to GONE instead.
            tvDialogTitle.setVisibility(View.VISIBLE);

        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        // avatarUrl and roundingParams are passed unchanged to ImageLoaderUtil, which does the
        // loading into the avatar view.
        ImageLoaderUtil.loadImage(context, avatarUrl, ivDialogAvatar, roundingParams);

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Title, info and tip are all set without emptiness checks, so an empty value leaves an empty
     * row in place rather than hiding it; only the button label keeps the layout default when
     * empty.
     */
    public static void showSmallTipDialog(Activity context, String title, String info, String tip,
                                             String positive,
                                             final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_small_tip, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_msg);
        TextView ivTip = view.findViewById(R.id.tv_tip);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        tvDialogInfo.setText(info);
        tvDialogTitle.setText(title);
        ivTip.setText(tip);

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * One-button dialog that the back key cannot cancel. With hideTitle true the title row is
     * removed and the message is pushed down to fill the gap.
     */
    public static void showOneButtonNoCloseDialog(Activity context, String message,
                                                  String positive,
                                                  boolean hideTitle,
                                                  final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_one_button_no_close, null);
        TextView tvDialogMessage = view.findViewById(R.id.tv_dialog_msg);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        // Looked up even when hideTitle is false, since only the hide branch below uses it.
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvDialogMessage.setText(message);

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // With cancel disabled, the user can only leave through the positive button or the close
        // view, if the layout shows it.
        builder.setCancelable(false);
        // The false branch is left empty on purpose, so the layout's title shows unchanged.
        if (!hideTitle){
            // 显示标题，不操作
        } else {
            // 隐藏标题
            tvTitle.setVisibility(View.GONE);
            // The cast requires the message view's parent in this layout to be a RelativeLayout,
            // otherwise it throws ClassCastException. The new top margin of 45 dp, converted to
            // pixels by DisplayUtils, replaces any margin the layout set.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvDialogMessage.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(45.0F);
            tvDialogMessage.setLayoutParams(layoutParams);
        }

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener((View v) ->{
            // The close view dismisses without calling the listener, whether or not one was given.
            dialog.dismiss();
        });

        // 确定
        tvBtnPositive.setOnClickListener((View v) ->{
            // With no listener the button only closes the dialog; otherwise positiveClick runs
            // first and the dismiss follows.
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.positiveClick();
            dialog.dismiss();
        });


    }

    /**
     * Cancelable one-button dialog. The back key and the close icon both dismiss silently, and
     * only the button reaches positiveClick.
     */
    public static void showOneButtonDialog(Activity context, String message,
                                           String positive,
                                           final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_one_button, null);
        TextView tvDialogMessage = view.findViewById(R.id.tv_dialog_msg);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        // The message is set even when empty, so the message row is always present.
        tvDialogMessage.setText(message);

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public static void showNoNegativeDialog(Activity context, String title, String info,
                                            String positive, final DialogListener dialogListener) {
        // A null negative label makes showCommonDialog hide the negative container and the
        // view_contner view, leaving a single positive button.
        showCommonDialog(context, title, info, positive, null, dialogListener);
    }

    /**
     * The parameter order is info, title, content, which differs from the title-first order of the
     * other methods. An empty info or content hides its row, while an empty title keeps the
     * layout's title text.
     */
    public static void showRechargeRewardDialog(Activity context, String info, String title, String content,
                                                final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_recharge_reward, null);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvRechargeButton = view.findViewById(R.id.tv_recharge);
        TextView tvRechargeTitle = view.findViewById(R.id.tv_recharge_title);
        // The whole reward container acts as the positive action, while the separate tv_recharge
        // text view is wired below as the negative action.
        LinearLayout llRechargeReward = view.findViewById(R.id.ll_recharge_reward);
        TextView tvRechargeDesc = view.findViewById(R.id.tv_recharge_desc);

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(title)) {
            tvRechargeTitle.setText(title);
        }

        if (!StringUtils2.isEmpty(content)) {
            tvRechargeDesc.setText(content);
        } else {
            tvRechargeDesc.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        llRechargeReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the listener check, so it is recorded even when no
                // listener was given.
                LogEventUtils.logEvent("first_charge_dialog", "positive");
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvRechargeButton.setOnClickListener(v -> {
            // Logs a different label from the positive path, so the two actions can be told apart
            // in the logged events, then reports negativeClick.
            LogEventUtils.logEvent("first_charge_dialog", "negativeButton");
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            // Closing through this icon logs nothing and calls no listener, so only the two paths
            // above produce events.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds the same dialog as showCommonDialog, with the same layout, visibility rules and
     * handlers, but never calls show(). The caller must show the returned dialog and may keep it
     * to show or dismiss later; the handlers are already wired.
     */
    public static AlertDialog createCommonDialog(Activity context, String title, String info,
                                                 String positive, String negative,
                                                 final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        // Example: negative "" or null hides both lin_negtive and view_contner, leaving only the
        // positive button; negative "No" shows both buttons.
        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        // The dialog is returned unshown at this point; each call creates a new one.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }


    public static void showConfirmDialog(Activity context, String title, String info,
                                         final DialogListener dialogListener) {
        // Fixed Chinese confirm and cancel labels, both non-empty, so the negative button is
        // always shown.
        showCommonDialog(context, title, info, "确定", "取消", dialogListener);
    }

    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showCommonDialog(Activity context, String title, String info,
                                        String positive, String negative,
                                        final DialogListener dialogListener) {
        // Shared target of most of the wrapper methods above. Each call inflates a fresh
        // layout_dialog_common tree, and the views below are looked up by id within that tree
        // only.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        // An empty title or info is set to GONE rather than left blank, so the remaining rows
        // close up.
        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        // The button labels override the layout's labels only when non-empty, so passing null or
        // "" for positive keeps the layout's default label.
        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        // Both the negative container and view_contner go GONE, so the positive button stands
        // alone. An empty negative hides the button here, whereas showCancelableDialog and
        // showSmallDialog hide it only for null.
        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // The back key cancels without calling any listener method, so callers that need to know
        // about every dismissal cannot rely on negativeClick.
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                // The callback runs before dismiss; if it throws, the dialog stays open.
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            // Called only for the negative button; cancelling through the back key or the close
            // icon does not reach it.
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; neither positiveClick nor negativeClick runs.
                dialog.dismiss();
            }
        });
    }

    /**
     * Common-layout dialog where canBack decides whether the back key may cancel. It takes the
     * listener before the flag, unlike the other methods.
     */
    public static void showCancelableDialog(Activity context, String title, String info,
                                            String positive, String negative,
                                            final DialogListener dialogListener, boolean canBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        // info is set without an emptiness check, so an empty info leaves an empty row visible.
        tvDialogInfo.setText(info);

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }
        // Only null hides the negative text view, and its container and view_contner stay visible.
        // An empty label keeps the button showing with the layout's label.
        if (negative == null){
            tvBtnNegative.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // Example: canBack false means the back key is ignored and only the buttons or the close
        // icon end the dialog; canBack true lets it cancel silently.
        builder.setCancelable(canBack);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(view1 -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Common-layout dialog that the back key cannot cancel and whose close icon reports
     * negativeClick. With a listener, every way out that the dialog itself offers reports exactly
     * one callback.
     */
    public static void showNullableListenerDialog(Activity context, String title, String info,
                                                  String positive, String negative,
                                                  @Nullable final NullableDialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // Because cancel is off, the back key cannot close the dialog without a callback, unlike
        // showCommonDialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon counts as a negative choice: with a listener it calls
                // negativeClick then dismisses; with null it just dismisses.
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.negativeClick();
                dialog.dismiss();
            }
        });
    }

    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showLockedDialog(Activity context, String title, String info,
                                        String positive, String negative,
                                        final DialogListener dialogListener) {
        // Same layout and rules as showCommonDialog, except that the back key is disabled once the
        // dialog is shown and the close icon reports negativeClick.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // This true is overridden by the setCancelable(false) call on the dialog after it is
        // shown, so it has no effect once the dialog is visible.
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The call below works on the dialog itself rather than the builder, so from then on the
        // three views wired below are the only ways out this method provides.
        dialog.show();
        // 显示后禁止返回键关闭
        dialog.setCancelable(false);
        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(view1 -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in showNullableListenerDialog, the close icon reports negativeClick, so a
                // listener hears about every dismissal made through the dialog's own views.
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.negativeClick();
                dialog.dismiss();
            }
        });
    }


    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showCommonNewDialog(Activity context, String title, String info,
                                           String positive, String negative,
                                           final DialogListener dialogListener) {
        // Identical to showCommonDialog except that it inflates layout_dialog_common_new. That
        // layout must provide the same view ids, or the lookups below return views that are
        // missing.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_new, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showDialogHiddenClose(Activity context, String title, String info,
                                             String positive, String negative,
                                             final DialogListener dialogListener) {
        // Common-layout dialog that the back key cannot cancel and whose close icon is hidden and
        // inert.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // The back key is disabled, so together with the inert close icon below, only the buttons
        // can close this dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        View viewClose = view.findViewById(R.id.iv_dialog_close);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the other views stay
        // where they would be with the icon shown.
        viewClose.setVisibility(View.INVISIBLE);
        // The empty handler means a click on the hidden icon does nothing. With a null or empty
        // negative label, the positive button is then the only way to close the dialog.
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showPinkDialog(Activity context, String title, String info,
                                      String positive, String negative,
                                      final DialogListener dialogListener) {
        // Identical to showCommonDialog except for the layout_dialog_common_pink layout, which
        // must provide the same view ids.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_pink, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showSmallDialog(Activity context, String title, String info,
                                       String positive, String negative,
                                       final DialogListener dialogListener) {
        // Small-layout variant that follows the showCancelableDialog rules. info is set unchecked,
        // only a null negative hides the negative text view, and the builder keeps its default
        // cancelable setting, so the back key closes it silently.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_small, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        tvDialogInfo.setText(info);

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }
        // An empty negative label keeps the button visible with the layout's label; only null
        // removes it.
        if (negative == null){
            tvBtnNegative.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * @param context        上下文
     * @param title          标题
     * @param info           内容
     * @param positive       确定 标题
     * @param negative       取消 标题
     * @param dialogListener 回调
     */
    public static void showUpDownDialog(Activity context, String title, String info,
                                        String positive, String negative,
                                        final DialogListener dialogListener) {
        // Identical to showCommonDialog except for the layout_dialog_common_up_down layout, which
        // must provide the same view ids.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_up_down, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogInfo = view.findViewById(R.id.tv_dialog_info);
        TextView tvBtnPositive = view.findViewById(R.id.tv_btn_positive);
        TextView tvBtnNegative = view.findViewById(R.id.tv_btn_negtive);
        LinearLayout linNegative = view.findViewById(R.id.lin_negtive);
        View viewContner = view.findViewById(R.id.view_contner);

        if (StringUtils2.isNotEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(info)) {
            tvDialogInfo.setText(info);
        } else {
            tvDialogInfo.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(positive)) {
            tvBtnPositive.setText(positive);
        }
        if (!StringUtils2.isEmpty(negative)) {
            tvBtnNegative.setText(negative);
        }

        if (StringUtils2.isEmpty(negative)) {
            linNegative.setVisibility(View.GONE);
            viewContner.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // 确定
        tvBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener == null) {
                    dialog.dismiss();
                    return;
                }
                dialogListener.positiveClick();
                dialog.dismiss();
            }
        });
        // 取消
        tvBtnNegative.setOnClickListener(v -> {
            if (dialogListener == null) {
                dialog.dismiss();
                return;
            }
            dialogListener.negativeClick();
            dialog.dismiss();
        });

        // 关闭
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Both methods run on a button click just before that dialog is dismissed. The back key never
     * calls either one, and the close icon calls negativeClick only in showLockedDialog.
     */
    public interface DialogListener {
        void positiveClick();

        void negativeClick();
    }

    /**
     * The negative callback carries an int index in place of the no-argument form, while
     * positiveClick takes none.
     */
    public interface IndexedDialogListener {
        void positiveClick();

        /**
         * @param selectIndex 选择的第几个
         */
        void negativeClick(int selectIndex);
    }

    /**
     * Called only by showInviteDialog, with the field's text read at the moment confirm is
     * clicked. It is never called for the close icon, the back key or a tap rejected by the
     * fast-click check.
     */
    public interface InputDialogListener {
        void onTextConfirmed(String text);
    }

    /**
     * Same two callbacks as DialogListener but a separate type, so showNullableListenerDialog
     * cannot take a DialogListener. There the close icon also calls negativeClick.
     */
    public interface NullableDialogListener {
        void positiveClick();

        void negativeClick();
    }

    /**
     * Same method shape as DialogListener and NullableDialogListener, yet a distinct type. A class
     * implementing one of them does not satisfy a parameter declared as another.
     */
    public interface OnDialogClickListener {
        void positiveClick();

        void negativeClick();
    }

    /**
     * The negative click carries which choice was made.
     */
    public interface OnDialogClickWithArgListener {
        void positiveClick();

        void negativeClick(int which);
    }
}
