/*
 * Binder stub that unpacks measurement requests from incoming parcels and sends each transaction
 * code to the MeasurementService held by the wrapped MeasurementProxy. Some codes call the service
 * directly and write their result into the reply. Others wrap their arguments in a task for the
 * service executor, so the reply goes back before that work has run. Every handled code writes the
 * no-exception header before any result, and unknown codes return false.
 */
package app.ads.client;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.measurement.ArgumentsTask;
import app.measurement.BundleTask;
import app.measurement.MeasurementService;
import app.measurement.NamedTask;
import app.measurement.UserPropertyTask;
import util.common.MeasurementProxy;

public final class AppMeasurementProxyStub extends RemoteStub {
    public final MeasurementProxy measurementProxy;

    public AppMeasurementProxyStub(MeasurementProxy measurementProxy) {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
        this.measurementProxy = measurementProxy;
    }

    @Override
    public final boolean dispatch(int i, Parcel parcel, Parcel parcel2, int i2) {
        // These two are declared before the switch and used only by cases 5 and 15; includeAll
        // stays false unless code 5 reads a non-zero int.
        boolean includeAll = false;
        Activity activity = null;
        switch (i) {
            // Code 1 passes the bundle to handleBundle with false and writes only the header.
            case 1:
                Bundle bundle = (Bundle) EmptyList.readParcelable(parcel, Bundle.CREATOR);
                ((MeasurementService) this.measurementProxy.service).handleBundle(bundle, false);
                parcel2.writeNoException();
                break;
            // Code 2 makes the same call with true, and the returned bundle follows the header
            // through writeReply.
            case 2:
                Bundle bundle2 = (Bundle) EmptyList.readParcelable(parcel, Bundle.CREATOR);
                Bundle result = ((MeasurementService) this.measurementProxy.service).handleBundle(bundle2, true);
                parcel2.writeNoException();
                EmptyList.writeReply(parcel2, result);
                break;
            // Code 3 reads origin, then name, then bundle, in the order the sender wrote them, and
            // logs through the proxy rather than the service.
            case 3:
                String eventOrigin = parcel.readString();
                String eventName = parcel.readString();
                Bundle bundle3 = (Bundle) EmptyList.readParcelable(parcel, Bundle.CREATOR);
                this.measurementProxy.logEvent(eventOrigin, eventName, bundle3);
                parcel2.writeNoException();
                break;
            // Code 4 gets its value as a wrapped binder. A null wrapper yields a null value, and
            // the property task runs on the executor with last argument true.
            case 4:
                String propertyOrigin = parcel.readString();
                String propertyName = parcel.readString();
                wrapper.WrappedObject wrappedValue = wrapper.ObjectWrapper.asInterface(parcel.readStrongBinder());
                MeasurementProxy proxy = this.measurementProxy;
                Object value = wrappedValue != null ? wrapper.ObjectWrapper.unwrap(wrappedValue) : null;
                MeasurementService propertyService = (MeasurementService) proxy.service;
                Objects.requireNonNull(propertyService);
                propertyService.executor.execute(new UserPropertyTask(propertyService, propertyOrigin, propertyName, value, true));
                parcel2.writeNoException();
                break;
            // Code 5: any non-zero int sets includeAll, for example 1 or -1, while 0 leaves it
            // false; the property map is written after the header.
            case 5:
                String mapOrigin = parcel.readString();
                String mapName = parcel.readString();
                ClassLoader classLoader = EmptyList.classLoader;
                if (parcel.readInt() != 0) {
                    includeAll = true;
                }
                Map properties = ((MeasurementService) this.measurementProxy.service).getProperties(mapOrigin, mapName, includeAll);
                parcel2.writeNoException();
                parcel2.writeMap(properties);
                break;
            // Code 6 takes one string and returns the service count as an int.
            case 6:
                int maxCount = ((MeasurementService) this.measurementProxy.service).getMaxCount(parcel.readString());
                parcel2.writeNoException();
                parcel2.writeInt(maxCount);
                break;
            // Code 7 queues a BundleTask with last argument 0; code 19 queues the same task type
            // with 1.
            case 7:
                Bundle bundle4 = (Bundle) EmptyList.readParcelable(parcel, Bundle.CREATOR);
                MeasurementService bundleService = (MeasurementService) this.measurementProxy.service;
                Objects.requireNonNull(bundleService);
                bundleService.executor.execute(new BundleTask(bundleService, bundle4, 0));
                parcel2.writeNoException();
                break;
            // Code 8 queues an ArgumentsTask built from origin, name and bundle.
            case 8:
                String clearOrigin = parcel.readString();
                String clearName = parcel.readString();
                Bundle bundle5 = (Bundle) EmptyList.readParcelable(parcel, Bundle.CREATOR);
                MeasurementService clearService = (MeasurementService) this.measurementProxy.service;
                Objects.requireNonNull(clearService);
                clearService.executor.execute(new ArgumentsTask(clearService, clearOrigin, clearName, bundle5));
                parcel2.writeNoException();
                break;
            // Java evaluates arguments left to right, so the first string read from the parcel
            // becomes the first argument of getEntries.
            case 9:
                List entries = ((MeasurementService) this.measurementProxy.service).getEntries(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeList(entries);
                break;
            // Codes 10 and 11 return the screen name and the screen class as strings, read
            // synchronously.
            case 10:
                String screenName = ((MeasurementService) this.measurementProxy.service).getScreenName();
                parcel2.writeNoException();
                parcel2.writeString(screenName);
                break;
            case 11:
                String screenClass = ((MeasurementService) this.measurementProxy.service).getScreenClass();
                parcel2.writeNoException();
                parcel2.writeString(screenClass);
                break;
            // Code 12 takes the next id synchronously so the caller receives it in the reply as a
            // long.
            case 12:
                long eventId = ((MeasurementService) this.measurementProxy.service).nextEventId();
                parcel2.writeNoException();
                parcel2.writeLong(eventId);
                break;
            // Codes 13 and 14 each read one name and queue a NamedTask, with last argument 0 for
            // 13 and 1 for 14.
            case 13:
                String beginName = parcel.readString();
                MeasurementService beginService = (MeasurementService) this.measurementProxy.service;
                Objects.requireNonNull(beginService);
                beginService.executor.execute(new NamedTask(beginService, beginName, 0));
                parcel2.writeNoException();
                break;
            case 14:
                String endName = parcel.readString();
                MeasurementService endService = (MeasurementService) this.measurementProxy.service;
                Objects.requireNonNull(endService);
                endService.executor.execute(new NamedTask(endService, endName, 1));
                parcel2.writeNoException();
                break;
            // Code 15 reads a wrapper and then two strings; the activity is unwrapped only when a
            // wrapper is present and otherwise stays null.
            case 15:
                wrapper.WrappedObject wrappedActivity = wrapper.ObjectWrapper.asInterface(parcel.readStrongBinder());
                String screenArgument = parcel.readString();
                String screenClassArgument = parcel.readString();
                MeasurementProxy screenProxy = this.measurementProxy;
                if (wrappedActivity != null) {
                    activity = (Activity) wrapper.ObjectWrapper.unwrap(wrappedActivity);
                }
                MeasurementService screenService = (MeasurementService) screenProxy.service;
                Objects.requireNonNull(screenService);
                screenService.executor.execute(new ArgumentsTask(screenService, activity, screenArgument, screenClassArgument));
                parcel2.writeNoException();
                break;
            // Codes 16 and 17 call service methods, while code 18 reads the appIdOrigin field
            // directly.
            case 16:
                String instanceId = ((MeasurementService) this.measurementProxy.service).getInstanceId();
                parcel2.writeNoException();
                parcel2.writeString(instanceId);
                break;
            case 17:
                String appId = ((MeasurementService) this.measurementProxy.service).getAppId();
                parcel2.writeNoException();
                parcel2.writeString(appId);
                break;
            case 18:
                String origin = ((MeasurementService) this.measurementProxy.service).appIdOrigin;
                parcel2.writeNoException();
                parcel2.writeString(origin);
                break;
            // Code 19 works like code 7 but gives the BundleTask a last argument of 1.
            case 19:
                Bundle bundle6 = (Bundle) EmptyList.readParcelable(parcel, Bundle.CREATOR);
                MeasurementService consentService = (MeasurementService) this.measurementProxy.service;
                Objects.requireNonNull(consentService);
                consentService.executor.execute(new BundleTask(consentService, bundle6, 1));
                parcel2.writeNoException();
                break;
            // An unknown code returns false and leaves the reply empty.
            default:
                return false;
        }
        return true;
    }
}
