/*
 * Receives an option's plans either as monthly, annual and three-year offers or as a single
 * one-time offer, and closes the screen or logs its close click.
 */
package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.Option;
import air.com.musclemotion.entities.PlanIncentive;

/**
 * The incentive offer screen as its presenter sees it.
 */
public interface IIncentiveScreenVA extends IBaseVA {
    void incentiveDataLoaded(Option option, PlanIncentive monthly, PlanIncentive annual, PlanIncentive threeYears);

    void incentiveOnetimeDataLoaded(Option option, PlanIncentive onetime);

    void closeScreen();

    void logCloseClickEvent();
}
