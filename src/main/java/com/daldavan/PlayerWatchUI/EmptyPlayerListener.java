package com.daldavan.PlayerWatchUI;

import java.util.List;

import p6.i_2;

import s4.c1;
import s4.n1_2;
import s4.o;
import s4.p1_2;
import s4.y0_2;

import u5.q0_2;

/**
 * Implements every p1_2.b_2 callback with an empty body, including the error callback z. The
 * player screen passes it to G during onDestroy, just before T.
 */
public final class EmptyPlayerListener implements p1_2.b_2 {
    @Override
    public final void E(boolean z) {
    }

    @Override
    public final void G(n1_2 parameters) {
    }

    @Override
    public final void J(boolean z, int i) {
    }

    @Override
    public final void L(int i) {
    }

    @Override
    public final void N(y0_2 item, int i) {
    }

    @Override
    public final void U(c1 data) {
    }

    @Override
    public final void V(int i) {
    }

    @Override
    public final void W() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d0(boolean z, int i) {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void m0(boolean z) {
    }

    @Override
    public final void q() {
    }

    @Override
    public final void r(int i) {
    }

    @Override
    public final void s(p1_2.c_2 commands) {
    }

    @Override
    public final void t(List list) {
    }

    @Override
    public final void u(boolean z) {
    }

    @Override
    public final void v(p1_2.e_2 oldInfo, p1_2.e_2 newInfo, int i) {
    }

    @Override
    public final void x(int i) {
    }

    @Override
    public final void y(q0_2 groups, i_2 selections) {
    }

    /**
     * Errors are ignored here as well, so no callback in this class reacts to anything.
     */
    @Override
    public final void z(o error) {
    }
}
