/*
 * Declares the injector that fills a PromotionDialogFragment's dependencies.
 */
package app.member.inject;

public interface DialogComponent {

	void injectPromotionDialogFragment(PromotionDialogFragment dialogFragment);

}
