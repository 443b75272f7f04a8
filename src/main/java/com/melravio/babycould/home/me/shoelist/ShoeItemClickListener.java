/*
 * Handles clicks on the controls of one shoe row, with one listener per shoe, and switches on the
 * clicked view's id. It covers unbinding or deleting, binding to a baby, opening the work-mode
 * screen and powering off. A shoe counts as bound to a baby when baby_id is neither null, "0" nor
 * "". The unbind command, delete confirmation and power-off confirmation are handed back to the
 * adapter, and the screens are started from the adapter's context.
 */
package com.melravio.babycould.home.me.shoelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.me.BindChildActivity;
import com.melravio.babycould.home.me.ShoesWorkModeActivity;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.ActivityUiUtils;

/**
 * 鞋列表项的点击事件监听器
 * 
 */
class ShoeItemClickListener implements View.OnClickListener
{

    final ShoeListAdapter adapter;
    ShoeInfo shoe;

    public ShoeItemClickListener(ShoeListAdapter adapter, ShoeInfo shoe)
    {
        this.adapter = adapter;
        this.shoe = shoe;
    }

    @Override
    public void onClick(View v)
    {
        // Several ids share a branch, so a text label and its icon act the same.
        switch (v.getId())
        {
        // 删除或解绑
            case R.id.renew_delete_button:
            case R.id.delete_tv:

                // 如果baby_id不是0，说明鞋子已经绑定了宝宝，那么就取消绑定，如果已经未绑定，直接删除掉
                if (shoe.getBaby_id() != null && !shoe.getBaby_id().equals("0") && !shoe.getBaby_id().equals(""))
                {
                    // A bound shoe is sent the unbind command through the adapter. An unbound one
                    // goes straight to the delete confirmation.
                    adapter.sendCommand(shoe, "解绑");
                }
                else
                {
                    adapter.confirmDelete(shoe);
                }

                break;

            // 鞋子未绑定宝宝时才去绑定
        case R.id.img_shoeitem_action:
            // The same unbound test as above. Only an unbound shoe opens the bind screen, and it
            // is started without asking for a result, unlike bind_tv below.
            if(shoe.getBaby_id() == null || shoe.getBaby_id().equals("0") || shoe.getBaby_id().equals("")){
                Intent intent = new Intent(adapter.context, BindChildActivity.class);
                intent.putExtra("shoe", shoe);
                ActivityUiUtils.startActivityWithAnimCtx((Context) adapter.context, intent);
                break;
            }
            break;
        // 点击bind的文字或者图片都要弹出绑定设备
        case R.id.bind_imageview:
        case R.id.bind_tv:
            Intent intent = new Intent(adapter.context, BindChildActivity.class);
            intent.putExtra("shoe", shoe);
            // This path needs adapter.context to be an Activity because of the cast. Request code
            // 518 marks the returning bind result.
            ActivityUiUtils.startActivityForResultWithAnim((Activity) adapter.context, intent, 518);
            break;
        case R.id.renew_button:
            if (shoe != null)
            {
                if (shoe.getTarget().equals("3"))
                {

                }
            }

            break;
        // 工作模式
        case R.id.lin_shoeitem_work:

             // intent was declared in the bind case above. All cases of a switch share one scope,
             // so it is only assigned again here. Request code 517 marks the work-mode result.
             intent= new Intent(adapter.context, ShoesWorkModeActivity.class);
             intent.putExtra("shoe", shoe);
             ActivityUiUtils.startActivityForResultWithAnim((Activity) adapter.context, intent, 517);
            break;

        // 关机
        case R.id.lin_shoeitem_off:
            // Power-off is offered only for status "1" or "5". A click in any other status does
            // nothing.
            if(shoe.getStatus().equals("1") || shoe.getStatus().equals("5")){
                adapter.confirmPowerOff(shoe);
            }
            
            break;
        // 解绑或删除
        case R.id.lin_shoeitem_unbind:
            // This uses the same rule as the delete buttons: unbind when bound, otherwise confirm
            // deletion.
            if (shoe.getBaby_id() != null && !shoe.getBaby_id().equals("0") && !shoe.getBaby_id().equals(""))
            {
                adapter.sendCommand(shoe, "解绑");
            }
            else
            {
                adapter.confirmDelete(shoe);
            }

            break;

        // 更新
        case R.id.lin_shoeitem_renewal:

            if (shoe != null)
            {
            }
            break;

        default:
            break;
        }
    }
}
