package hosting

/** One detail row under the hosting status: a fact of the hosting summary (a label and its value). */
typealias HostingDetail = app.gym.model.Fact
