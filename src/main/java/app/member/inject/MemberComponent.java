/*
 * Declares the injector that fills a MemberFragment's dependencies.
 */
package app.member.inject;

import com.wt.led.ui.member.MemberFragment;

public interface MemberComponent {

    void injectMemberFragment(MemberFragment BaseFragment);

}
