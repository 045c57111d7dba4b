package app.player.controls;

import java.util.List;

import s4.c1;
import s4.n1_2;
import s4.o;
import s4.p1_2;
import s4.y0_2;

import u5.q0_2;

/**
 * Every callback is empty. It can be given to the player wherever a listener is required but no
 * reaction is wanted, as in the error path of PlayerEventListener.
 */
public final class NoOpPlayerListener implements p1_2.b_2 {
    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d0(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void f() {
    }

    @Override
    public void m0(boolean isLoading) {
    }

    @Override
    public void V(int position) {
    }

    @Override
    public void E(boolean shuffleModeEnabled) {
    }

    @Override
    public void r(int state) {
    }

    @Override
    public void u(boolean isPlaying) {
    }

    @Override
    public void q() {
    }

    @Override
    public void J(boolean playWhenReady, int reason) {
    }

    @Override
    public void L(int repeatMode) {
    }

    @Override
    public void U(c1 playbackParameters) {
    }

    @Override
    public void z(o error) {
    }

    @Override
    public void G(n1_2 error) {
    }

    @Override
    public void y(q0_2 trackGroups, p6.i_2 trackSelections) {
    }

    @Override
    public void W() {
    }

    @Override
    public void x(int playbackState) {
    }

    @Override
    public void v(p1_2.e_2 oldPosition, p1_2.e_2 newPosition, int reason) {
    }

    @Override
    public void N(y0_2 mediaMetadata, int reason) {
    }

    @Override
    public void t(List metadata) {
    }

    @Override
    public void s(p1_2.c_2 events) {
    }
}
