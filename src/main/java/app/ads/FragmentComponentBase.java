/*
 * Declares the abstract fragment-level component type. It joins the fragment, dialog and
 * play-screen injector interfaces with Hilt's fragment component and component marker, so one
 * object can inject each of those screens. AppComponent.FragmentComponent extends it and supplies
 * the inject method bodies.
 */
package app.ads;

import app.creation.effect.CreationFragmentInjector;
import app.creation.effect.FragmentInjector;
import app.creation.effect.DialogInjector;

import app.main.listeners.MainFragmentInjector;

import play.handlers.PlayFragmentInjector;
import app.member.inject.MemberComponent;

import app.member.inject.DialogComponent;

import play.handlers.PlayScreenInjector;

import ui.template.list.TemplateFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements CreationFragmentInjector, FragmentInjector, DialogInjector,
        MainFragmentInjector, PlayFragmentInjector, MemberComponent, DialogComponent, PlayScreenInjector,
        TemplateFragmentInjector, FragmentComponent, GeneratedComponent {
}
