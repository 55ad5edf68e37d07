/*
 * Turns each rewards state into a full refresh of the rewards tab. It resolves coins and read
 * progress, rebinds the points-detail and dot-decoration bottom sheets, renders the section cards,
 * and last updates the tab's interaction state. The two sheet binds are tracked as nested flows,
 * with the dot-decoration flow opened and closed inside the points-detail flow. Every callback
 * handed to the sheets captures the coins and user of the emission that bound it.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectRewardsState() {
    viewModel.rewardsStateFlow.collect { state ->
        val coins = state.coins ?: viewModel.coins.value
        val user = state.user
        // The == true check turns a null user into false, so no realtime refresh is requested
        // without a user.
        val activeReadTaskNeedsRealtimeRefresh =
            user?.let { viewModel.hasActiveReadTaskNeedingRealtimeRefresh(it) } == true
        // Null when there is no user; the same value goes to the points sheet and to the section
        // cards.
        val readProgress = user?.let { viewModel.formatReadProgressSectionModel(it) }
        analyticsTracker.trackFlowStart(ReadTracking.FLOW_POINTS_DETAIL_DISPLAY_BIND)
        UserPointDetailBottomSheetState.bindUserPointDetailBottomSheet(
            root = binding.userPointDetailSheet.root,
            state = UserPointDetailBottomSheetState(
                coins = coins,
                state = UserPointDetailBottomSheetState.State.fromAccountState(state.accountState),
                user = user,
                vipItemSectionModel = VipItemSectionModel.fromType(VipItemType.POINT_DETAIL),
                readProgressSectionModel = readProgress
            ),
            onClaimReadProgressReward = { viewModel.claimReadProgressReward(1) }
        )
        analyticsTracker.trackFlowStart(ReadTracking.FLOW_DOT_DECORATION_DETAIL_DISPLAY_BIND)
        DotDecorationDetailBottomSheetState.bindDotDecorationDetailBottomSheet(
            root = binding.dotDecorationDetailSheet.root,
            state = DotDecorationDetailBottomSheetState(
                coins = coins,
                state = DotDecorationDetailBottomSheetState.State.fromUser(user),
                user = user,
                sectionModel = viewModel.cachedDotDetailSectionModel(),
                showMoreDots = dotDecorationDetailViewManager.showMoreDots
            ),
            onSetDotDecorationStyle = { profile, tier, style ->
                sectionCardViewManager.setDotDecorationStyle(profile, tier, style, coins, user)
            },
            onToggleShowMore = {
                dotDecorationDetailViewManager.toggleShowMore {
                    // Loader handed to toggleShowMore; when toggleShowMore returns a section
                    // model, the sheet is rebound at once with that model and the updated
                    // showMoreDots flag.
                    viewModel.loadDotDecorDetail()
                }?.let { sectionModel ->
                    DotDecorationDetailBottomSheetState.bindDotDecorationDetailBottomSheet(
                        root = binding.dotDecorationDetailSheet.root,
                        state = DotDecorationDetailBottomSheetState(
                            coins = coins,
                            state = DotDecorationDetailBottomSheetState.State.fromUser(user),
                            user = user,
                            sectionModel = sectionModel,
                            showMoreDots = dotDecorationDetailViewManager.showMoreDots
                        ),
                        onSetDotDecorationStyle = { profile, tier, style ->
                            sectionCardViewManager.setDotDecorationStyle(profile, tier, style, coins, user)
                        },
                        onToggleShowMore = {
                            dotDecorationDetailViewManager.toggleShowMore {
                                viewModel.loadDotDecorDetail()
                            }
                        },
                        onRefreshCollapsedState = {
                            viewModel.loadDotDecorDetail()
                        }
                    )
                }
            },
            onRefreshCollapsedState = {
                viewModel.loadDotDecorDetail()
            }
        )
        // Success events close in reverse order of their starts; if either bind throws, neither
        // success is recorded.
        analyticsTracker.trackFlowSuccess(ReadTracking.FLOW_DOT_DECORATION_DETAIL_DISPLAY_BIND)
        analyticsTracker.trackFlowSuccess(ReadTracking.FLOW_POINTS_DETAIL_DISPLAY_BIND)
        sectionCardViewManager.renderSectionCards(
            coins = coins,
            user = user,
            readProgress = readProgress
        )
        // Runs last, after the sheets and cards reflect this emission.
        refreshTabInteractionState(activeReadTaskNeedsRealtimeRefresh = activeReadTaskNeedsRealtimeRefresh)
    }
}
