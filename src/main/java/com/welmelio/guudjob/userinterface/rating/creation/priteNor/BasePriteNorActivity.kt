/*
 * Hosts a fragment flow for choosing company profiles and entering group acknowledgement details,
 * shared by a create variant and an edit variant through one view model. onCreate copies the
 * intent extras into the view model once and then lets the subclass place the first fragment.
 * Listener callbacks from the fragments switch the main container between the selector, details
 * and acknowledgement fragments, and each switch is pushed onto the back stack. The fragments read
 * and change shared state through the getters here, all of which delegate to the view model.
 */
package com.welmelio.guudjob.userinterface.rating.creation.priteNor

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.pritenor.PriteNorSelectorFragment
import app.pritenor.GroupAcknowledgmentAddDetailsFragment
import app.pritenor.GroupAcknowledgmentDetailsViewModel
import app.pritenor.GroupAcknowledgmentDetailsViewModelFactory
import app.pritenor.AcknowledgementFragment
import app.pritenor.ViewCacheFragment
import app.profiles.CompanyProfile
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity

abstract class BasePriteNorActivity : AppCompatActivity(),
	PriteNorSelectorFragment.Listener,
	GroupAcknowledgmentAddDetailsFragment.Listener,
	ViewCacheFragment.ViewCacheListener {
	/**
	 * Each fragment is created lazily once per activity instance, and the same object is reused
	 * every time the container switches to it.
	 */
	protected val createFragment: PriteNorSelectorFragment by lazy {
		PriteNorSelectorFragment.newInstance()
	}

	protected val editFragment: GroupAcknowledgmentAddDetailsFragment by lazy {
		GroupAcknowledgmentAddDetailsFragment.newInstance()
	}

	protected val summaryFragment: AcknowledgementFragment by lazy {
		AcknowledgementFragment.newInstance()
	}

	/**
	 * Obtained through ViewModelProvider, so it survives configuration changes and keeps the
	 * seeded flag that onCreate checks.
	 */
	protected val viewModel: GroupAcknowledgmentDetailsViewModel
		by lazy {
			ViewModelProvider(
				this,
				GroupAcknowledgmentDetailsViewModelFactory()
			).get(GroupAcknowledgmentDetailsViewModel::class.java)
		}

	/**
	 * Intent extras are read on first access and then cached; a missing extra gives null.
	 */
	private val profiles
		: ArrayList<CompanyProfile>? by lazy {
			intent.getParcelableArrayListExtra(EXTRA_PROFILES)
		}

	private val groupName
		: String? by lazy {
			intent.getStringExtra(EXTRA_NAME)
		}

	private val comment
		: String? by lazy {
			intent.getStringExtra(EXTRA_COMMENT)
		}

	private val reasonId
		: String? by lazy {
			intent.getStringExtra(EXTRA_REASON_ID)
		}

	private val isPrivate
		: Boolean by lazy {
			intent.getBooleanExtra(EXTRA_IS_PRIVATE, false)
		}

	private val editRatingId
		: String? by lazy {
			intent.getStringExtra(EXTRA_EDIT_RATING_ID)
		}

	companion object {
		const val EXTRA_PROFILES = "profiles"
		const val EXTRA_NAME = "name"
		const val EXTRA_COMMENT = "comment"
		const val EXTRA_REASON_ID = "reasonId"
		const val EXTRA_IS_PRIVATE = "isPrivate"
		const val EXTRA_EDIT_RATING_ID = "editRatingId"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_group_acknowledgement)
		setupToolbar()
		// Seeds only a view model that has not been seeded yet, so a surviving one keeps its values.
		if (!viewModel.seeded) {
			viewModel.seeded = true
			profiles?.forEach {
				canAddProfile(it)
			}
			groupName?.let {
				viewModel.groupName.value = it
			}
			comment?.let {
				viewModel.comment.value = it
			}
			reasonId?.let {
				viewModel.reasonId.value = it
			}
			// Always written on seeding, so isPrivateValue can use !! safely. A missing extra gives false.
			viewModel.isPrivate.value = isPrivate
			editRatingId?.let {
				viewModel.groupId.value = it
			}
		}
		// Only on a fresh start. After recreation the fragment manager restores its own fragments,
		// and adding again would put a second copy in the container.
		if (savedInstanceState == null) {
			showSummaryFragment()
		}
	}

	// Adds the first fragment of the concrete flow to the container.
	protected abstract fun showSummaryFragment()

	private fun setupToolbar() {
		setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	/**
	 * Returns false without any change when the view model has no list yet, which also means
	 * seeding adds nothing. It also returns false when a profile with the same id is already
	 * chosen. Only the size limit shows a toast. Example: with 9 selected a tenth is refused, and
	 * with 8 it is appended, giving 9.
	 */
	override fun canAddProfile(profile: CompanyProfile): Boolean {
		val selection = viewModel.profiles.value ?: return false
		if (selection.any {
				it.id == profile.id
			}) {
			return false
		}
		val max = 9
		if (selection.size >= max) {
			val toast = Toast.makeText(
				this,
				getString(R.string.group_acknowledgement_selection_limit, max),
				Toast.LENGTH_LONG
			)
			toast.show()
			return false
		}
		selection += profile
		return true
	}

	/**
	 * This and the two later transitions replace the container and push onto the back stack, so
	 * back or the up arrow returns to the previous fragment.
	 */
	override fun showCreateFragment() {
		supportFragmentManager.beginTransaction()
			.replace(R.id.mainContainer, createFragment)
			.addToBackStack(null)
			.commit()
	}

	override fun submit() {
		supportFragmentManager.beginTransaction()
			.replace(R.id.mainContainer, editFragment)
			.addToBackStack(null)
			.commit()
	}

	/**
	 * In the create flow, where there is no edit id, it restarts the home screen with a cleared
	 * task and an extra naming the recognition view. In the edit flow it only finishes, which
	 * returns to whatever launched it.
	 */
	override fun goBackToHome() {
		if (editRatingId == null)
			startActivity(
				Intent(this, HomeActivity::class.java)
					.putExtra(
						"EXTRA_GO_TO_SPECIFIC_VIEW",
						"recognition"
					)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			)
		finish()
	}

	/**
	 * The name is stored before the acknowledgement fragment is shown, so that fragment can read
	 * it through name.
	 */
	override fun onSubmit(name: String) {
		viewModel.groupName.value = name
		supportFragmentManager.beginTransaction()
			.replace(R.id.mainContainer, summaryFragment)
			.addToBackStack(null)
			.commit()
	}

	override val reason
		: String? get() = viewModel.reasonId.value

	/**
	 * Exposes the LiveData itself, so fragments observe the same list that canAddProfile and
	 * removeProfile change.
	 */
	override val selectedProfiles: MutableLiveData<ArrayList<CompanyProfile>> get() = viewModel.profiles

	/**
	 * Matches by equals on the profile, whereas canAddProfile matches by id. Does nothing when the
	 * list is null.
	 */
	override fun removeProfile(profile: CompanyProfile) {
		viewModel.profiles.value?.remove(profile)
	}

	override val name: String?
		get() = viewModel.groupName.value

	override val groupId: String?
		get() = viewModel.groupId.value

	override val commentValue: String?
		get() = viewModel.comment.value

	override val isPrivateValue: Boolean
		get() = viewModel.isPrivate.value!!

	/**
	 * Treats the toolbar up arrow as back: it pops one fragment, or closes the activity when none
	 * is left.
	 */
	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}

}
