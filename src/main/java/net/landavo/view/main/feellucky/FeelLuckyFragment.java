/*
 * Runs the cube-toss screen: a GL cube and, in R.id.feel_lucky_offer_fragment, a child that is
 * either the image child (offerState HIDE_OFFER) or the expanded offer child (SHOW_OFFER). Games
 * fetched through getRandomGame arrive in categoryCallback and are handed to the current child as
 * lastGame. Toss progress from CubeTossController goes through setUpListeners into the child,
 * whose animation listener moves the cube's progress in turn. When the toss finishes, the image
 * child animates in, and at the end of that animation showOfferFragment swaps in the expanded
 * child; a new toss swaps the image child back. lastGame, offerState, the child's animation state
 * and the cube state are written to the saved-state bundle and read back on recreation.
 */
package net.landavo.view.main.feellucky;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonCategory;
import net.landavo.skins.SharedElementTransition;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.MainViewActivity;
import net.landavo.view.main.feellucky.control.CubeTossController;
import net.landavo.view.main.feellucky.control.TossProgressListener;
import net.landavo.view.main.feellucky.toss.TossListener;
import net.landavo.view.main.feellucky.cube.CubeViewListener;
import net.landavo.view.main.feellucky.cube.GLCubeView;

public class FeelLuckyFragment extends BaseFragment {

  @BindView(R.id.feel_lucky_cube) GLCubeView cubeView;
  @BindView(R.id.feel_lucky_instructions) TextView instructions;
  @BindView(R.id.feel_lucky_blank_layout) View blankView;

  /**
   * Child currently in the offer container; showOfferFragment replaces it, and the callbacks below
   * read this field when they run, so a delayed callback reaches whichever child is current by
   * then.
   */
  private FeelLuckyOfferFragment offerFragment;
  private CubeTossController tossController;
  /**
   * Picks the child showOfferFragment builds: HIDE_OFFER gives the image child, SHOW_OFFER the
   * expanded one; saved under "offerViewState".
   */
  private OfferState offerState = OfferState.HIDE_OFFER;
  /**
   * Cleared in onCreateView so the global layout listener treats its next pass as the first one
   * for the new view.
   */
  private boolean layoutReady;
  /**
   * Latest successful game; it stays when a later request fails and is saved under
   * "lastGameReceived".
   */
  private JsonCategory lastGame;


  private final ResponseCallback<JsonCategory> categoryCallback = new ResponseCallback<JsonCategory>() {
    @Override
    protected void onStart(final Request request) {

    }

    @Override
    protected void onSuccess(final Request request, final JsonCategory result) {
      // A response that carries an error flag is reported and leaves lastGame unchanged.
      if (result.isError()) {
        MainNavigator.getInstance().showError(result.getErrorMessage(), result.getErrorCode());
      } else {
        lastGame = result;
        // The category reaches the child after 700 ms; offerFragment is read when the delay ends,
        // so a child swapped in meanwhile is the one that receives it.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (offerFragment != null && lastGame != null) {
              offerFragment.setCategory(lastGame);
            }
          }
        }, 700);
      }
    }

    @Override
    protected void onError(final Request request, final VolleyError error) {
      // Errors are shown only while no game has arrived; once one has, the screen keeps it.
      if (lastGame == null) {
        MainNavigator.getInstance().showError(error);
      }
    }

    @Override
    protected void onFinish(final Request request) {

    }
  };

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebuilds the child for the new configuration; passing true skips the shared-element
    // transitions.
    showOfferFragment(true);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.feel_lucky_fragment, container, false);

    ButterKnife.bind(this, view);
    // The controller is recreated with each view; onResume and onPause start and stop it.
    tossController = new CubeTossController(getContext());
    layoutReady = false;
    showOfferFragment(false);
    if(savedInstanceState != null) {
      // The saved bundle holds "animationState" from onSaveInstanceState; the image child restores
      // its animation state from it through setArguments.
      offerFragment.setArguments(savedInstanceState);
    }
    return view;
  }


  /**
   * Replaces the child with one matching offerState and records it in offerFragment, using a
   * shared-element transition when the current child can serve as its source.
   */
  private void showOfferFragment(boolean orientationChanged) {
    FeelLuckyOfferFragment fragment;

    // Without a game and without a current child there is nothing to keep, so the image child is
    // used.
    if (offerState != OfferState.HIDE_OFFER && lastGame == null && offerFragment == null) {
      offerState = OfferState.HIDE_OFFER;
    }

    if (offerState == OfferState.HIDE_OFFER) {
      fragment = new FeelLuckyOfferFragmentImage();
    } else {
      fragment = new FeelLuckyOfferFragmentExpanded();
      // The expanded child needs a game; without one the timeout message is shown and the current
      // child stays in place.
      if (lastGame == null) {
        MainNavigator.getInstance().showMessage(getString(R.string.server_response_timeout));
        return;
      }
    }

    // The shared-element path needs a current child with a listener, an offer and a bound image;
    // otherwise the plain replace below runs.
    if (offerFragment != null && offerFragment.listener != null && offerFragment.offer != null) {
      fragment.setPreviousFragment(offerFragment);

      if (offerFragment.getOfferImage() != null) {
        // The new child gets the cube-based size before its view exists, so a child that stores it
        // can apply it once its view is bound.
        fragment.setImageSize(computeCubeSize());
        // Shared-element transitions need API 21 (Lollipop); they are also skipped after a
        // configuration change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !orientationChanged) {
          fragment.setSharedElementEnterTransition(new SharedElementTransition());
          fragment.setSharedElementReturnTransition(new SharedElementTransition());
        }

        // Only this path is added to the back stack; the plain replace below is not.
        getChildFragmentManager().beginTransaction()
            .addSharedElement(offerFragment.getOfferImage(),
                getResources().getString(R.string.feel_lucky_transition_name))
            .replace(R.id.feel_lucky_offer_fragment, fragment)
            .addToBackStack(null)
            .commit();
        offerFragment = fragment;
        return;
      }
    }

    getChildFragmentManager().beginTransaction()
        .replace(R.id.feel_lucky_offer_fragment, fragment)
        .commit();
    offerFragment = fragment;
  }

  @Override
  public List<Integer> getIgnoredIds() {
    // Returns a fresh empty list on each call.
    return new ArrayList<>();
  }

  @Override
  public void onResume() {
    super.onResume();
    tossController.resume();
  }

  @Override
  public void onPause() {
    // The controller stops before the base class pauses, mirroring onResume, where it starts after
    // super.
    tossController.pause();
    super.onPause();
  }

  @Override
  protected void restoreState(Bundle args) {
    if(args != null) {
      // A bundle without these keys leaves both fields null.
      lastGame = args.getParcelable("lastGameReceived");
      offerState = (OfferState) args.getSerializable("offerViewState");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The cube restores only when its state was saved and its view is bound.
    if(savedInstanceState != null && savedInstanceState.containsKey("cubeState")) {
      if(cubeView != null)
        cubeView.restoreState(savedInstanceState.getBundle("cubeState"));
    }
  }

  @Override
  public String getTitle() {
    return getString(R.string.roll_with_landavo);
  }

  @Override
  public String getScreenName() {
    return "Roll with Landavo";
  }

  @Override
  protected void setUpListeners() {
    MainViewActivity.getAppBarLayout().setExpanded(true, true);
    instructions.setText(getString(R.string.roll_offer));
    // A restored or earlier game is reused; otherwise a new one is requested.
    if (lastGame != null) {
      offerFragment.setCategory(lastGame);
    } else {
      LandavoApplication.getInstance().getRestClient().getRandomGame(categoryCallback);
    }

    // The child current at this point receives the listener: its progress moves the cube, and the
    // end of its show animation switches to the expanded child.
    offerFragment.setAnimationListener(new OfferAnimationListener() {
      @Override
      public void onCubeProgress(float progress) {
        cubeView.setProgress(progress);
      }

      @Override
      public void onAnimationEnd() {
        offerState = OfferState.SHOW_OFFER;
        showOfferFragment(false);
      }
    });

    tossController.setProgressListener(new TossProgressListener() {
      @Override
      public void onTossProgress(final float delta) {
        // Only the text change is posted to the UI thread; the rest of this callback runs on the
        // thread that reports progress.
        if (getActivity() != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              instructions.setText(getString(R.string.whats_it_going_to_be));
            }
          });
        }

        // A toss that starts while an offer is shown fetches the next game; the expanded child
        // always reports shown.
        if (offerFragment.isOfferShown()) {
          LandavoApplication.getInstance().getRestClient().getRandomGame(categoryCallback);
        }

        // The image child forwards progress only in INITIAL or IS_TOSSING, so a child still in
        // SHOW_OFFER is reset to INITIAL.
        if (offerFragment.getAnimationState() == OfferAnimationState.SHOW_OFFER
            && offerState == OfferState.HIDE_OFFER) {
          offerFragment.setAnimationState(OfferAnimationState.INITIAL);
        }

        // Leaving the expanded offer: the blank overlay covers the swap for 300 ms, or until
        // onCubeSettled hides it, while the image child replaces the expanded one.
        if (offerState == OfferState.SHOW_OFFER) {
          offerState = OfferState.HIDE_OFFER;

          blankView.setVisibility(View.VISIBLE);

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              blankView.setVisibility(View.GONE);
            }
          }, 300);

          showOfferFragment(false);
        }

        // Runs after any swap, so the delta goes to the child just placed; the image child keeps
        // it in cubeProgress even before its view exists, since commit only schedules the replace.
        offerFragment.onCubeProgress(delta);
      }
    });

    cubeView.setCubeViewListener(new CubeViewListener() {
      @Override
      public void onCubeSettled() {
        if (getActivity() != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              blankView.setVisibility(View.GONE);
            }
          });
        }
      }

      @Override
      public void onCubeSizeChanged(final int width, final int height) {
        if (getActivity() != null && offerFragment != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Resizes the image child to 60% of the smaller new cube side.
              offerFragment.setImageSize(scaleDimension(width, height));
            }
          });
        }
      }
    });

    cubeView.setOnTossListener(new TossListener() {
      @Override
      public void onTossFinished() {
        if (getActivity() != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The end of a toss starts the image child's show animation, whose end callback
              // switches to the expanded child.
              instructions.setText(getString(R.string.roll_another_offer));
              offerFragment.onOfferShown();
            }
          });
        }
      }

      @Override
      public void onTossCancelled() {

      }
    });

    addLayoutListener();
  }

  /*
  * The first layout pass sizes the offer image to the cube; the next one settles the offer
  * and removes the listener.
  */
  private void addLayoutListener() {
    cubeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (!layoutReady) {
          layoutReady = true;
          offerFragment.setImageSize(computeCubeSize());
        } else {
          // On the image child this plays the hide animation only when it is in SHOW_OFFER.
          offerFragment.onOfferHidden();
          if (cubeView != null) {
            cubeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        }
      }
    });
  }

  /**
   * Gives 0 when the view is not bound; before layout the cube's width and height are 0 as well,
   * which also yields 0.
   */
  private int computeCubeSize() {
    return cubeView == null
        ? 0
        : scaleDimension(cubeView.getWidth(), cubeView.getHeight());
  }

  /**
   * Takes 60% of the smaller side, truncated: a 1080 x 1920 cube gives 648, and a 1000 x 900 cube
   * gives 540.
   */
  private int scaleDimension(int width, int height) {
    double scaleParameter = 0.6d;
    return width < height
        ? (int) (width * scaleParameter)
        : (int) (height * scaleParameter);
  }


  /**
   * Which kind of child the offer container should hold.
   */
  private enum OfferState {
    HIDE_OFFER, SHOW_OFFER
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The child's animation state is saved under "animationState" so onCreateView can pass it back
    // to the new child.
    if(offerFragment != null)
    outState.putSerializable("animationState", offerFragment.getAnimationState());
    outState.putSerializable("offerViewState", offerState);
    if(cubeView != null)
       outState.putBundle("cubeState", cubeView.saveState());
    if(lastGame != null) {
      outState.putParcelable("lastGameReceived", lastGame);
    }
    super.onSaveInstanceState(outState);
  }
}
