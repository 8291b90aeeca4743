/* The Meizu API for H5 games, injected by GameWebViewHelper when the page has loaded. Calls go to
   the host through the "mzNative" object; the host answers by calling
   Meizu.<name>_success / _fail / _complete(data). */
(function () {
    if (window.Meizu && window.Meizu.__mzNative) {
        return;
    }
    var pending = {};

    function remember(name, options) {
        pending[name] = options || {};
    }

    function answer(name, kind, data) {
        var options = pending[name];
        if (!options) {
            return;
        }
        if (typeof options[kind] === 'function') {
            options[kind](data);
        }
        if (kind === 'complete') {
            delete pending[name];
        }
    }

    var Meizu = window.Meizu || {};
    Meizu.__mzNative = true;

    ['login', 'getToken', 'getIMEI', 'authorize', 'showModal', 'showLoading', 'jumpToTarget'].forEach(function (name) {
        ['success', 'fail', 'complete'].forEach(function (kind) {
            Meizu[name + '_' + kind] = function (data) {
                answer(name, kind, data);
            };
        });
    });

    Meizu.login = function (options) {
        remember('login', options);
        mzNative.login();
    };
    Meizu.getToken = function (options) {
        remember('getToken', options);
        mzNative.getToken();
    };
    Meizu.getIMEI = function (options) {
        remember('getIMEI', options);
        mzNative.getIMEI();
    };
    Meizu.exitApplication = function () {
        mzNative.exitApplication();
    };
    Meizu.pay = function (params) {
        mzNative.pay(JSON.stringify(params || {}));
    };
    Meizu.back = function () {
        mzNative.doAndroidAction('back', '{}');
    };
    Meizu.addBackListener = function (callbackName) {
        mzNative.doAndroidAction('addBackListener', JSON.stringify({callback: callbackName}));
    };
    Meizu.removeBackListener = function () {
        mzNative.doAndroidAction('removeBackListener', '{}');
    };

    window.Meizu = Meizu;
})();
