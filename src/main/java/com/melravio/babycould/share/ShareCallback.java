/*
 * Receives the third-party login result that a platform helper builds after authorization.
 */
package com.melravio.babycould.share;

import com.melravio.babycould.model.ThirdPartyBean;

public interface ShareCallback
{
    public void onAuthResult(ThirdPartyBean threadPartyBean);
}
