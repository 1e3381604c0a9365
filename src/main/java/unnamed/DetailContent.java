package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.tunombre.tvbridge.mobile.R;

import java.util.List;

/**
 * Draws the detail screen inside the padding given as obj. The body depends on the current value
 * of uiState: a progress indicator when a is true, a not-found message when b is null, otherwise
 * the full detail.
 */
public final class DetailContent implements ra0 {
    public final wr1 uiState;
    public final qa0 onMoreLikeThisClick;
    public final ba0 onBackClick;
    public final String recommendedBecause;
    public final ny viewModel;
    public final sw0 showSeriesMenu;
    public final sw0 showPlayerMenu;

    public DetailContent(sw0 uiState, qa0 onMoreLikeThisClick, ba0 onBackClick, String recommendedBecause, ny viewModel, sw0 showSeriesMenu, sw0 showPlayerMenu) {
        this.uiState = uiState;
        this.onMoreLikeThisClick = onMoreLikeThisClick;
        this.onBackClick = onBackClick;
        this.recommendedBecause = recommendedBecause;
        this.viewModel = viewModel;
        this.showSeriesMenu = showSeriesMenu;
        this.showPlayerMenu = showPlayerMenu;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        he0 defaultShape = vm.g;
        c51 innerPadding = (c51) obj;
        tq composer = (tq) obj2;
        // When no bit of mask 6 is set, composer.f(innerPadding) fills them in: 4 when it returns
        // true, 2 when it returns false. An incoming 0 therefore becomes 4 or 2 before the check
        // below.
        int changed = (Integer) obj3;
        uf statusAlignment = y2.i;
        if ((changed & 6) == 0) {
            changed |= composer.f(innerPadding) ? 4 : 2;
        }
        // The second argument is false only when changed & 0x13 equals 18, meaning bits 2 and 16
        // are set and bit 1 is clear. For example, changed = 18 gives false, while changed = 4
        // gives 4 & 19 = 4 and so gives true. When N returns false, the else branch only calls Q.
        if (composer.N(changed & 1, (changed & 0x13) != 18)) {
            ku0 modifierCompanion = ku0.a;
            nu0 paddedModifier = androidx.compose.foundation.layout.a.j(modifierCompanion, innerPadding);
            FillElement fillMaxSize = androidx.compose.foundation.layout.b.b;
            nu0 rootModifier = paddedModifier.f(fillMaxSize);
            uf rootAlignment = y2.e;
            mt0 rootPolicy = zg.d(rootAlignment, false);
            int rootHash = Long.hashCode(composer.T);
            z71 rootLocals = composer.l();
            nu0 rootMaterialized = vm.J(composer, rootModifier);
            fr nodeFactory = iq.b;
            composer.Z();
            // Every layout node in this method repeats one sequence: Z, then k with the node
            // factory when S is set or i0 otherwise, then measure policy, locals, composite hash
            // and modifier. Keep that order the same in each copy.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            la setMeasurePolicy = iq.f;
            ky0.E(composer, setMeasurePolicy, rootPolicy);
            la setLocals = iq.e;
            ky0.E(composer, setLocals, rootLocals);
            la setCompositeHash = iq.g;
            // The hash is written whenever S is set, or when lj0.t does not match K's result with
            // rootHash. The nested nodes below repeat this check with their own hash.
            if (composer.S || !lj0.t(composer.K(), rootHash)) {
                vo1.p(rootHash, composer, rootHash, setCompositeHash);
            }
            la setModifier = iq.d;
            ky0.E(composer, setModifier, rootMaterialized);
            wr1 state = this.uiState;
            // The three branches are checked in order, so a takes precedence and b is never read
            // while a is true.
            if (((jy) state.getValue()).a) {
                // Loading: centered progress indicator
                composer.V(-1929277919);
                mt0 boxPolicy = zg.d(statusAlignment, false);
                int boxHash = Long.hashCode(composer.T);
                z71 boxLocals = composer.l();
                nu0 boxModifier = vm.J(composer, fillMaxSize);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ky0.E(composer, setMeasurePolicy, boxPolicy);
                ky0.E(composer, setLocals, boxLocals);
                if (composer.S || !lj0.t(composer.K(), boxHash)) {
                    vo1.p(boxHash, composer, boxHash, setCompositeHash);
                }
                ky0.E(composer, setModifier, boxModifier);
                ac1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                composer.p(true);
                composer.p(false);
            } else if (((jy) state.getValue()).b == null) {
                // No detail available
                composer.V(-1929272231);
                mt0 boxPolicy = zg.d(statusAlignment, false);
                int boxHash = Long.hashCode(composer.T);
                z71 boxLocals = composer.l();
                nu0 boxModifier = vm.J(composer, fillMaxSize);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ky0.E(composer, setMeasurePolicy, boxPolicy);
                ky0.E(composer, setLocals, boxLocals);
                if (composer.S || !lj0.t(composer.K(), boxHash)) {
                    vo1.p(boxHash, composer, boxHash, setCompositeHash);
                }
                ky0.E(composer, setModifier, boxModifier);
                cy1.b(cy0.p(R.string.detail_not_found, composer), androidx.compose.foundation.layout.a.k(modifierCompanion, 32.0F), 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(322606177);
                // The branch above guarantees b is non-null here; getClass would throw
                // NullPointerException otherwise.
                tz1 detail = ((jy) state.getValue()).b;
                detail.getClass();
                String logoPath = detail.k;
                String title = detail.c;
                nu0 scrollModifier = hz0.x(fillMaxSize, hz0.w(composer), true);
                oc verticalArrangement = at0.c_2;
                sf startAlignment = y2.q;
                rn columnPolicy = pn.a(verticalArrangement, startAlignment, composer, 0);
                int columnHash = Long.hashCode(composer.T);
                z71 columnLocals = composer.l();
                nu0 columnModifier = vm.J(composer, scrollModifier);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ky0.E(composer, setMeasurePolicy, columnPolicy);
                ky0.E(composer, setLocals, columnLocals);
                if (composer.S || !lj0.t(composer.K(), columnHash)) {
                    vo1.p(columnHash, composer, columnHash, setCompositeHash);
                }
                ky0.E(composer, setModifier, columnModifier);

                // Header: backdrop, gradient overlay and back button
                mt0 headerPolicy = zg.d(rootAlignment, false);
                int headerHash = Long.hashCode(composer.T);
                z71 headerLocals = composer.l();
                nu0 headerModifier = vm.J(composer, modifierCompanion);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ky0.E(composer, setMeasurePolicy, headerPolicy);
                ky0.E(composer, setLocals, headerLocals);
                if (composer.S || !lj0.t(composer.K(), headerHash)) {
                    vo1.p(headerHash, composer, headerHash, setCompositeHash);
                }
                ky0.E(composer, setModifier, headerModifier);
                String backdropPath = detail.f;
                // Uses f, falling back to e. When both are null, a plain box in the scheme's r
                // color is drawn with the same full width and 1.6 argument, so both branches are
                // sized alike.
                if (backdropPath == null) {
                    backdropPath = detail.e;
                }
                if (backdropPath != null) {
                    composer.V(328280809);
                    // concat adds no separator, so the stored path must start with a slash to stay
                    // apart from the size segment.
                    ky0.a("https://image.tmdb.org/t/p/w780".concat(backdropPath), title,
                            androidx.compose.foundation.layout.a.e(androidx.compose.foundation.layout.b.c(modifierCompanion, 1.0F),
                            1.6F), null, os.a, composer, 1573248, 4024);
                    composer.p(false);
                } else {
                    composer.V(328719211);
                    zg.a(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.e(androidx.compose.foundation.layout.b.c(modifierCompanion,
                            1.0F), 1.6F), ((gn) composer.j(hn.a)).r, defaultShape), composer, 0);
                    composer.p(false);
                }
                nu0 gradientModifier = androidx.compose.foundation.layout.a.i();
                // Stop positions run 0, 0.4, 1.0 in increasing order. The first color is fixed,
                // the middle is cn.f, and the last is the scheme's n color.
                f61[] colorStops = new f61[3];
                Float firstStop = 0.0F;
                long firstColorValue = kj0.c(2148207890L);
                cn firstColor = new cn(firstColorValue);
                colorStops[0] = new f61(firstStop, firstColor);
                Float middleStop = 0.4F;
                long middleColorValue = cn.f;
                cn middleColor = new cn(middleColorValue);
                colorStops[1] = new f61(middleStop, middleColor);
                Float lastStop = 1.0F;
                is1 colorSchemeLocal = hn.a;
                long lastColorValue = ((gn) composer.j(colorSchemeLocal)).n;
                cn lastColor = new cn(lastColorValue);
                colorStops[2] = new f61(lastStop, lastColor);
                zg.a(androidx.compose.foundation.a.a(gradientModifier, ll1.u(colorStops)), composer, 0);
                long contentColor = cn.c;
                long backArrowSize = ky0.u(20);
                cy1.b("\u2190",
                        androidx.compose.foundation.layout.b.n(androidx.compose.foundation.a.d(androidx.compose.foundation.a.b(r12.n(androidx.compose.foundation.layout.b.h(androidx.compose.foundation.layout.a.k(modifierCompanion,
                        12.0F), 40.0F), qh1.a), kj0.c(2567638290L), defaultShape), null, this.onBackClick, 15)), contentColor, backArrowSize, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3462, 0, 131056);
                composer.p(true);

                // Info section
                nu0 infoModifier = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.a.m(modifierCompanion, 20.0F, 0.0F,
                        2), 0.0F, 0.0F, 0.0F, 20.0F, 7);
                rn infoPolicy = pn.a(verticalArrangement, startAlignment, composer, 0);
                int infoHash = Long.hashCode(composer.T);
                z71 infoLocals = composer.l();
                nu0 infoMaterialized = vm.J(composer, infoModifier);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ky0.E(composer, setMeasurePolicy, infoPolicy);
                ky0.E(composer, setLocals, infoLocals);
                if (composer.S || !lj0.t(composer.K(), infoHash)) {
                    vo1.p(infoHash, composer, infoHash, setCompositeHash);
                }
                ky0.E(composer, setModifier, infoMaterialized);
                // With k set, the logo image is drawn; otherwise title c is drawn as text. title
                // is also passed to both image calls.
                if (logoPath != null) {
                    composer.V(-1050292395);
                    String logoUrl = "https://image.tmdb.org/t/p/w500" + logoPath;
                    uf logoAlignment = y2.h;
                    ky0.a(logoUrl, title,
                            androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.d(modifierCompanion, 64.0F),
                            0.65F), logoAlignment, os.b, composer, 1769856, 3992);
                    composer.p(false);
                } else {
                    composer.V(-1049792303);
                    ty1 titleStyle = ((f22) composer.j(h22.a)).f;
                    cy1.b(title, null, 0L, 0L, r90.i, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
                    composer.p(false);
                }
                qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 8.0F));
                // kj0.J gets a new rz1 built from a, b, title, e and d, plus the detail itself.
                // The 0.0 and null are fixed values, not fields of detail.
                String meta = kj0.J(new rz1(detail.a, detail.b, title, detail.e, 0.0, detail.d, null), detail);
                long secondaryColor = ((gn) composer.j(colorSchemeLocal)).s;
                is1 typographyLocal = h22.a;
                cy1.b(meta, null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((f22) composer.j(typographyLocal)).k, composer, 0, 0, 65530);
                String overview = detail.d;
                // A null overview, or one for which ps1.b0 returns true, is dropped, so neither
                // the 12-unit spacer nor the text is drawn.
                if (overview == null || ps1.b0(overview)) {
                    overview = null;
                }
                // Even the empty branch calls V and then p(false), so each outcome issues the same
                // pair of calls.
                if (overview == null) {
                    composer.V(-1049104135);
                    composer.p(false);
                } else {
                    composer.V(-1049104134);
                    qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 12.0F));
                    cy1.b(overview, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((f22) composer.j(typographyLocal)).k, composer, 0, 0, 65534);
                    composer.p(false);
                }
                String recommendedBecause = this.recommendedBecause;
                // This line appears only when recommendedBecause is non-null; its value fills the
                // detail_recommended_because format string.
                if (recommendedBecause != null) {
                    composer.V(-1048862303);
                    qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 12.0F));
                    String reasonText = cy0.q(R.string.detail_recommended_because, new Object[]{recommendedBecause}, composer);
                    ty1 reasonStyle = ((f22) composer.j(typographyLocal)).l;
                    cy1.b(reasonText, null, ((gn) composer.j(colorSchemeLocal)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, reasonStyle, composer, 0, 0, 65530);
                } else {
                    // The p(false) after this if/else runs for both sides. The key -1064478894 is
                    // reused by the other empty branches below.
                    composer.V(-1064478894);
                }
                composer.p(false);
                qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 22.0F));

                // Watch now button
                ny viewModel = this.viewModel;
                // Each action object is stored with f0 and reused afterwards. It is rebuilt only
                // when h(viewModel) is true or K returns the mq.a marker.
                boolean watchNowChanged = composer.h(viewModel);
                Object watchNowAction = composer.K();
                ll1 emptyMarker = mq.a;
                if (watchNowChanged || watchNowAction == emptyMarker) {
                    // The last argument differs per action: 2 for watchNow, 3 for toggleWatchlist,
                    // 4 for watchTrailer.
                    watchNowAction = new d4(0, viewModel, ny.class, "watchNow", "watchNow()V", 0, 0, 2);
                    composer.f0(watchNowAction);
                }
                bb0 watchNowFunction = (bb0) watchNowAction;
                ph1 buttonShape = qh1.a(28.0F);
                li buttonColors = mi.a(contentColor, kj0.c(4278914322L), composer);
                nu0 buttonModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.b.c(modifierCompanion, 1.0F),
                        52.0F);
                sg.a((ba0) watchNowFunction, buttonModifier, false, buttonShape, buttonColors, null, null, null, r12.R(716709600, new qj(state, 1), composer), composer,
                        805306416, 484);
                qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 18.0F));

                // Action row
                nu0 actionsModifier = androidx.compose.foundation.layout.b.c(modifierCompanion, 1.0F);
                wh1 actionsPolicy = vh1.a(at0.e, y2.n, composer, 6);
                int actionsHash = Long.hashCode(composer.T);
                z71 actionsLocals = composer.l();
                nu0 actionsMaterialized = vm.J(composer, actionsModifier);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ky0.E(composer, setMeasurePolicy, actionsPolicy);
                ky0.E(composer, setLocals, actionsLocals);
                if (composer.S || !lj0.t(composer.K(), actionsHash)) {
                    vo1.p(actionsHash, composer, actionsHash, setCompositeHash);
                }
                ky0.E(composer, setModifier, actionsMaterialized);
                // c picks both the icon (check or add) and the boolean passed to at0.a below.
                int watchlistIcon = ((jy) state.getValue()).c ? R.drawable.ic_action_check : R.drawable.ic_action_add;
                String watchlistLabel = cy0.p(R.string.tab_watchlist, composer);
                boolean inWatchlist = ((jy) state.getValue()).c;
                boolean watchlistChanged = composer.h(viewModel);
                Object toggleWatchlistAction = composer.K();
                if (watchlistChanged || toggleWatchlistAction == emptyMarker) {
                    toggleWatchlistAction = new d4(0, viewModel, ny.class, "toggleWatchlist", "toggleWatchlist()V", 0, 0, 3);
                    composer.f0(toggleWatchlistAction);
                }
                at0.a(watchlistIcon, watchlistLabel, (ba0) (bb0) toggleWatchlistAction, inWatchlist, composer, 0, 0);
                String trailerLabel = cy0.p(R.string.action_trailer, composer);
                boolean trailerChanged = composer.h(viewModel);
                Object trailerAction = composer.K();
                if (trailerChanged || trailerAction == emptyMarker) {
                    trailerAction = new d4(0, viewModel, ny.class, "watchTrailer", "watchTrailer()V", 0, 0, 4);
                    composer.f0(trailerAction);
                }
                at0.a(R.drawable.ic_action_trailer, trailerLabel, (ba0) (bb0) trailerAction, false, composer, 0, 8);
                // The send action is offered only when g is non-empty; otherwise only the empty
                // key is issued.
                boolean noTargets = ((jy) state.getValue()).g.isEmpty();
                sw0 showSeriesMenu = this.showSeriesMenu;
                sw0 showPlayerMenu = this.showPlayerMenu;
                if (!noTargets) {
                    composer.V(-172611304);
                    String sendLabel = cy0.p(R.string.action_send_to_tv, composer);
                    // The single | makes both f(state) and h(viewModel) run every time, unlike ||.
                    boolean sendChanged = composer.f(state) | composer.h(viewModel);
                    Object sendAction = composer.K();
                    if (sendChanged || sendAction == emptyMarker) {
                        sendAction = new xx((Object) viewModel, state, (Object) showSeriesMenu, (Object) showPlayerMenu, 0);
                        composer.f0(sendAction);
                    }
                    at0.a(R.drawable.ic_nav_series, sendLabel, (ba0) sendAction, false, composer, 0, 8);
                } else {
                    composer.V(-190535690);
                }
                composer.p(false);
                String playerLabel = cy0.p(R.string.action_player, composer);
                // No change check here, so the y8 built on the first pass is reused as long as it
                // stays stored. It captures both menu flags.
                Object playerAction = composer.K();
                if (playerAction == emptyMarker) {
                    playerAction = new y8(9, showPlayerMenu, showSeriesMenu);
                    composer.f0(playerAction);
                }
                at0.a(R.drawable.ic_action_swap, playerLabel, (ba0) playerAction, false, composer, 384, 8);
                composer.p(true);
                // The player and series lists are independent, so both appear when both flags are
                // true. yx gets tag 0 for the player list and 1 for the series list.
                if ((Boolean) showPlayerMenu.getValue()) {
                    composer.V(-1045528377);
                    qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 14.0F));
                    qc spacing = new qc(8.0F, true, new mc(1));
                    boolean listChanged = composer.f(state) | composer.h(viewModel);
                    Object listContent = composer.K();
                    if (listChanged || listContent == emptyMarker) {
                        listContent = new yx(state, viewModel, showPlayerMenu, 0);
                        composer.f0(listContent);
                    }
                    at0.e(null, null, null, spacing, null, null, false, null, (ma0) listContent, composer, 24576, 495);
                } else {
                    composer.V(-1064478894);
                }
                composer.p(false);
                if ((Boolean) showSeriesMenu.getValue()) {
                    composer.V(-1044676993);
                    qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 14.0F));
                    qc spacing = new qc(8.0F, true, new mc(1));
                    boolean listChanged = composer.f(state) | composer.h(viewModel);
                    Object listContent = composer.K();
                    if (listChanged || listContent == emptyMarker) {
                        listContent = new yx(state, viewModel, showSeriesMenu, 1);
                        composer.f0(listContent);
                    }
                    at0.e(null, null, null, spacing, null, null, false, null, (ma0) listContent, composer, 24576, 495);
                } else {
                    composer.V(-1064478894);
                }
                composer.p(false);
                composer.p(true);

                // "More like this" section
                if (!((jy) state.getValue()).d.isEmpty()) {
                    composer.V(-1317542546);
                    String moreLabel = cy0.p(R.string.detail_more_like_this, composer);
                    List moreItems = ((jy) state.getValue()).d;
                    qa0 onMoreLikeThisClick = this.onMoreLikeThisClick;
                    boolean clickChanged = composer.f(onMoreLikeThisClick);
                    Object itemClick = composer.K();
                    if (clickChanged || itemClick == emptyMarker) {
                        itemClick = new zx(0, onMoreLikeThisClick);
                        composer.f0(itemClick);
                    }
                    ma0 itemClickFunction = (ma0) itemClick;
                    Object itemSecondaryAction = composer.K();
                    if (itemSecondaryAction == emptyMarker) {
                        // w1(13) takes no inputs, so it is created only when K returns the marker.
                        itemSecondaryAction = new w1(13);
                        composer.f0(itemSecondaryAction);
                    }
                    td1.c(moreLabel, moreItems, itemClickFunction, (ma0) itemSecondaryAction, false, composer, 3072, 16);
                } else {
                    composer.V(-1338234116);
                }
                composer.p(false);
                qy0.d(composer, androidx.compose.foundation.layout.b.d(modifierCompanion, 24.0F));
                composer.p(true);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        // Returns p22.a whichever branch ran.
        return p22.a;
    }
}
