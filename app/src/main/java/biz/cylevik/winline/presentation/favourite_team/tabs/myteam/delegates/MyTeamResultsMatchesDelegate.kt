/*
 * Adapter delegate that shows one finished match of the favourite team per list row, claiming only
 * Item instances. For each Item it cleans the team names, then fills in the score and a
 * day-and-month date. It then sets a verdict text whose colour depends on the match outcome.
 * Finally it loads the sport icon and both team logos through ImageLoader.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.databinding.ItemResultsMatchesBinding
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.MyTeamPresenter.ResultMatch
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.removeEsc
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

class MyTeamResultsMatchesDelegate(
    private val context: Context
) : AbsListItemAdapterDelegate<MyTeamResultsMatchesDelegate.Item, Any, MyTeamResultsMatchesDelegate.MyTeamResultsMatchesHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Gives a two-digit day and the full month name, so the fifth of March shows as "05 March";
     * month names follow the default locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): MyTeamResultsMatchesHolder {
        val binding = ItemResultsMatchesBinding.inflate(inflater, parent, false)
        return MyTeamResultsMatchesHolder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: MyTeamResultsMatchesHolder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding

        // Names are cleaned once and reused both in the name views and inside the verdict string.
        val firstTeamName = item.firstTeam.removeEsc()
        val secondTeamName = item.secondTeam.removeEsc()

        loadSportIcon(holder, item)

        binding.apply {
            tvFirstName.text = firstTeamName

            tvFirstTeamScore.text = item.firstScore
            tvScoreColon.text = ":"
            tvSecondTeamScore.text = item.secondScore

            val parsedEventDate = DateTimeController.parseLocal(item.dateEvent)

            tvDate.text = parsedEventDate.format(dateFormatter)

            tvSecondName.text = secondTeamName

            // The colour comes only from resultMatch, not from the scores compared below, so the
            // two must describe the same outcome; because when is used as an expression, it has to
            // cover every ResultMatch value.
            val color = when (item.resultMatch) {
                ResultMatch.FAVOURITE_TEAM_WIN -> ContextCompat.getColor(
                    context,
                    R.color.green_269700
                )
                ResultMatch.FAVOURITE_TEAM_LOSE -> ContextCompat.getColor(
                    context,
                    R.color.red_E02020_op50
                )
                ResultMatch.DRAW -> ContextCompat.getColor(
                    context,
                    R.color.orange_fb942f
                )
            }
            tvSelectResult.setTextColor(color)

            // Scores are compared as integers, so both strings must parse with toInt or a
            // NumberFormatException is thrown. With "2" and "1" the text names the first team,
            // with "1" and "2" the second, and equal scores give the dead-heat string.
            tvSelectResult.text = if (item.firstScore.toInt() > item.secondScore.toInt())
                context.getString(R.string.rating_score_team, firstTeamName)
            else if (item.firstScore.toInt() < item.secondScore.toInt())
                context.getString(R.string.rating_score_team, secondTeamName)
            else context.getString(R.string.rating_score_team_dead_heat)
        }

        // Logos are looked up by each team's superId rather than by name.
        ImageLoader.loadLogoForResultMatchFavouriteTeam(
            item.superIdU1,
            item.superIdU2,
            binding.ivFirstLogo,
            binding.ivSecondLogo
        )
    }

    /**
     * Loads an icon only when sportId is 205 and a country is present, passing the country's flag
     * coordinates converted with toInt; for any other item nothing is loaded into ivSport here.
     */
    private fun loadSportIcon(holder: MyTeamResultsMatchesHolder, item: Item) {
        // Copied to a local so the null check below smart-casts it for the flag lookups.
        val country = item.country
        if (item.sportId == 205 && country != null) {
            ImageLoader.loadCountryOrSportIcon(
                holder.binding.ivSport,
                item.sportId,
                country.flagX.toInt(),
                country.flagY.toInt()
            )
        }
    }

    /**
     * Data for one results row; scores stay strings and are parsed only when the verdict is built.
     */
    class Item(
        val realEventId: Int,//ID матча
        val sportId: Int,
        val country: CountryResponse?,//Страна
        val championship: String,//Чемпионат
        val dateEvent: Int,//Дата матча
        val firstScore: String,//Счет 1 команды
        val secondScore: String,//Счет 2 команды
        val firstTeam: String,//Наименование 1 команды
        val superIdU1: Int,//SuperId 1 команды
        val secondTeam: String,//Наименование 2 команды
        val superIdU2: Int,//SuperId 2 команды
        val resultMatch: ResultMatch
    )

    class MyTeamResultsMatchesHolder(val binding: ItemResultsMatchesBinding) :
        RecyclerView.ViewHolder(binding.root)
}
