/*
 * Picks the sport-specific controller for a given sport and the environment it loads through.
 * Soccer, Tennis, Cycling and Pesapallo get a controller built straight from the environment.
 * Formula One, motorbikes, Rally and Nascar each get their own controller wrapped around a generic
 * motorsport controller built from the same environment and sport. Any other sport gets the shared
 * VoidController.
 */
package ag.sportradar.sdk.sports.controller

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.controller.SportSpecificsControllerInitializer
import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingControllerMultiDataSource
import ag.sportradar.sdk.sports.model.motorsport.MotorsportControllerMultiDataSource
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneControllerMultiDataSource
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesControllerMultiDataSource
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarControllerMultiDataSource
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStage
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSeason
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyControllerMultiDataSource
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStage
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySeason
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloControllerMultiDataSource
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerControllerMultiDataSource
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisControllerMultiDataSource

object SportSpecificsControllers: SportSpecificsControllerInitializer {

	/**
	 * CTRL is tied to the sport through its last type argument, so each branch must return exactly
	 * the controller type that sport declares. Because of generic erasure the cast at the end is
	 * not checked here, and a wrong pairing would only fail where the caller uses the result.
	 */
	@Suppress("UNCHECKED_CAST") // safe cast - we check Sport type there
	override fun <CTRL : SportSpecificsController<*>> getForSport(sport: Sport<*,*,*,*,CTRL>, environment: LoadableEnvironment): CTRL =
			when(sport) {
				Soccer             -> SoccerControllerMultiDataSource(environment)
				Tennis             -> TennisControllerMultiDataSource(environment)
				// The inner motorsport controller receives the sport itself, so the shared
				// motorsport logic and the Formula One wrapper work on the same sport.
				FormulaOne         -> FormulaOneControllerMultiDataSource(MotorsportControllerMultiDataSource(environment, sport))
				is MotorbikesSport -> MotorbikesControllerMultiDataSource(MotorsportControllerMultiDataSource(environment, sport))
				// Rally and Nascar take the wrapped controller typed as MotorsportController.
				Rally              -> RallyControllerMultiDataSource(MotorsportControllerMultiDataSource<RallySeason, RallyRaceStage>(environment, sport))
				Nascar             -> NascarControllerMultiDataSource(MotorsportControllerMultiDataSource<NascarSeason, NascarRaceStage>(environment, sport))
				Cycling            -> CyclingControllerMultiDataSource(environment)
				Pesapallo		   -> PesapalloControllerMultiDataSource(environment)
				else               -> VoidController
			} as CTRL
}
